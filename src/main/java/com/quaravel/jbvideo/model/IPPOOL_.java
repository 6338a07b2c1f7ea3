/*
 * Describes the IPPOOL entity to ObjectBox: its database and entity names, model id 2, the id and
 * address properties, and how to read an object's id and open a cursor. Every getter returns one
 * of the static constants, so all callers share the same objects, and queries name IPPOOL_id and
 * IPPOOL_address directly.
 */
package com.quaravel.jbvideo.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated meta info class to create a Query (Builder) and to reference properties when building queries.
 */
public final class IPPOOL_ implements EntityInfo<IPPOOL> {

    // @Entity members:

    public static final String __DB_NAME = "IPPOOL";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "IPPOOL";

    public static final Class<IPPOOL> __ENTITY_CLASS = IPPOOL.class;

    public static final CursorFactory<IPPOOL> __CURSOR_FACTORY = new IPPOOLCursor.Factory();

    @Internal
    static final IPPOOLIdGetter __ID_GETTER = new IPPOOLIdGetter();

    /**
     * This must be initialised before the Property fields below, because each one is built with
     * __INSTANCE. Java runs static initialisers in textual order, so moving this line down would
     * hand them null.
     */
    public final static IPPOOL_ __INSTANCE = new IPPOOL_();

    // @Property members:

    public final static Property<IPPOOL> IPPOOL_id = new Property<>(__INSTANCE, 0, 1, long.class, "IPPOOL_id", true, "IPPOOL_id");

    /**
     * Ordinal 1 matches this property's index in __ALL_PROPERTIES, and its property id is 2.
     */
    public final static Property<IPPOOL> IPPOOL_address = new Property<>(__INSTANCE, 1, 2, String.class, "IPPOOL_address");

    @SuppressWarnings("unchecked")
    public final static Property<IPPOOL>[] __ALL_PROPERTIES = new Property[]{
        IPPOOL_id,
        IPPOOL_address
    };

    public final static Property<IPPOOL> __ID_PROPERTY = IPPOOL_id;

    @Override
    public Property<IPPOOL>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IPPOOL> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IPPOOL> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IPPOOL> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<IPPOOL> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class IPPOOLIdGetter implements IdGetter<IPPOOL> {
        @Override
        public long getId(IPPOOL object) {
            return object.IPPOOL_id;
        }
    }

}
