/*
 * Builds the application's embedded Hazelcast member from the loaded configuration, with a few
 * settings overridden in code. The cluster name comes from the hzClusterName property. DtoFactory
 * is registered so that RequestData can be passed between members.
 */
package com.solranor.sqloader.common.configuration;

import com.hazelcast.config.Config;
import com.hazelcast.config.JoinConfig;
import com.hazelcast.config.MulticastConfig;
import com.hazelcast.config.NetworkConfig;
import com.hazelcast.config.SerializationConfig;
import com.hazelcast.core.Hazelcast;
import com.hazelcast.core.HazelcastInstance;
import com.solranor.sqloader.common.dto.DtoFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class HazelcastConfig {

	private static final Logger log = LoggerFactory.getLogger(HazelcastConfig.class);

    @Value("${hzClusterName}")
    String hzClusterName;

	@Bean
	HazelcastInstance hazelcastInstance() {

        // Config.load() looks for a configuration named by system property, then in the working
        // directory and on the classpath, and falls back to defaults.
        Config config = Config.load();
        // A count of 0 leaves the CP subsystem off, so CP data structures are not available.
        config.getCPSubsystemConfig().setCPMemberCount(0);
        config.getJetConfig().setEnabled(true);
        // With a fixed instance name, a second call in the same JVM would clash with the member
        // already running.
        config.setInstanceName("hazelcast-instance");
        // Only members with the same cluster name join each other; if the property is missing,
        // startup stops, because @Value has no default here.
        config.setClusterName(hzClusterName);

        JoinConfig joinConfig = new JoinConfig();
        MulticastConfig multicastConfig = new MulticastConfig();
        multicastConfig.setEnabled(false);
        joinConfig.setMulticastConfig(multicastConfig);

        NetworkConfig networkConfig = new NetworkConfig();
        networkConfig.setJoin(joinConfig);

        //important for IdentifiedDataSerializable serialization
        SerializationConfig srzConfig = config.getSerializationConfig();
        // Must equal the factory id the DTOs report, or they cannot be deserialized.
        srzConfig.addDataSerializableFactory(DtoFactory.FACTORY_ID, new DtoFactory());

        return Hazelcast.newHazelcastInstance(config);
	}
}
