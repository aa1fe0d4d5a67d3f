/*
 * Tells Hazelcast which class to create for each type id under this factory; only RequestData is
 * known, so any other id fails with IllegalArgumentException.
 */
package com.solranor.sqloader.common.dto;

import com.hazelcast.nio.serialization.DataSerializableFactory;
import com.hazelcast.nio.serialization.IdentifiedDataSerializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DtoFactory implements DataSerializableFactory {

    private static final Logger log = LoggerFactory.getLogger(DtoFactory.class);

    @Override
    public IdentifiedDataSerializable create(int typeId) {
        switch (typeId) {
            case  RequestData.CLASS_ID:
                // An empty instance is enough, because Hazelcast fills its fields from the stream
                // after it is created.
                return RequestData.builder().build();
        default:
            throw new IllegalArgumentException("Unsupported type " + typeId);

        }
    }
    public final static int FACTORY_ID = 1000;
}
