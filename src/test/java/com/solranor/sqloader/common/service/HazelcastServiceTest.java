/*
 * Checks that HazelcastService.executeOnMember actually runs a task on the member it is given,
 * using the local member and a static latch the task counts down.
 */
package com.solranor.sqloader.common.service;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "hzClusterName=sqloader-test")
class HazelcastServiceTest {

    /**
     * Static because the task is serialized before it runs. The copy that runs still shares this
     * JVM's static latch when the member is local.
     */
    static final CountDownLatch RAN = new CountDownLatch(1);

    /**
     * Serializable because the cluster executor ships tasks to members.
     */
    static class Task implements Runnable, Serializable {
        @Override
        public void run() {
            RAN.countDown();
        }
    }

    @Autowired
    HazelcastService hazelcastService;

    @Test
    void executesTaskOnLocalMember() throws Exception {
        hazelcastService.executeOnMember(new Task(), hazelcastService.getCluster().getLocalMember());

        // Waits up to 10 seconds; a timeout returns false and fails the test.
        assertTrue(RAN.await(10, TimeUnit.SECONDS));
    }
}
