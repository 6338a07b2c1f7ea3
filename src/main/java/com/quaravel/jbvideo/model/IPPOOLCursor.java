package com.quaravel.jbvideo.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "IPPOOL".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class IPPOOLCursor extends Cursor<IPPOOL> {
    @Internal
    static final class Factory implements CursorFactory<IPPOOL> {
        @Override
        public Cursor<IPPOOL> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IPPOOLCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final IPPOOL_.IPPOOLIdGetter ID_GETTER = IPPOOL_.__ID_GETTER;


    private final static int __ID_IPPOOL_address = IPPOOL_.IPPOOL_address.id;

    public IPPOOLCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IPPOOL_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(IPPOOL entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(IPPOOL entity) {
        String IPPOOL_address = entity.IPPOOL_address;
        int __id2 = IPPOOL_address != null ? __ID_IPPOOL_address : 0;

        long __assignedId = collect400000(cursor, entity.IPPOOL_id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, IPPOOL_address, 0, null,
                0, null, 0, null);

        entity.IPPOOL_id = __assignedId;

        return __assignedId;
    }

}
