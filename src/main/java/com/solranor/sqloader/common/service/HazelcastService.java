/*
 * Spring service that hands out the injected Hazelcast instance and distributed objects taken from
 * it: the shared map of RequestData keyed by string, the cluster view, and a named executor that
 * runs a Runnable on a chosen member. Each lookup uses a name from Consts, so members that use the
 * same names reach the same map and executor. No state is held beyond the injected instance.
 */
package com.solranor.sqloader.common.service;

import com.hazelcast.cluster.Cluster;
import com.hazelcast.cluster.Member;
import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.IExecutorService;
import com.hazelcast.map.IMap;
import com.solranor.sqloader.common.dto.RequestData;
import com.solranor.sqloader.common.utils.Consts;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HazelcastService {
    private static final Logger log = LoggerFactory.getLogger(HazelcastService.class);

    @Autowired
    HazelcastInstance hazelcastInstance;

    /**
     * Hazelcast shares distributed objects by name, so this must match the name every other member
     * uses.
     */
    public IMap<String, RequestData> getRequests(){
        return hazelcastInstance.getMap(Consts.REQUESTS);
    }

    public Cluster getCluster() {
        return hazelcastInstance.getCluster();
    }

    /**
     * Looked up by name on each call, so every caller on a member gets the same cluster-wide
     * executor.
     */
    public IExecutorService getExecutorService() {
        return hazelcastInstance.getExecutorService(Consts.EXECUTOR_SERVICE);
    }

    /**
     * Hazelcast sends the task to the given member, so the Runnable must be serializable.
     */
    public void executeOnMember(Runnable runnable, Member member) {
        getExecutorService().executeOnMember(runnable, member);
    }

    public HazelcastInstance getHazelcastInstance() {
        return hazelcastInstance;
    }
}
