/*
 * ObjectBox entity that stores one address string under a long id.
 */
package com.quaravel.jbvideo.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class IPPOOL {
    /**
     * Leaves IPPOOL_id at 0, which ObjectBox treats as new, so a put assigns a fresh id.
     */
    public IPPOOL(String IPPOOL_address) {
        this.IPPOOL_address = IPPOOL_address;
    }

    @Id
    public long  IPPOOL_id;
    public String IPPOOL_address;
    public IPPOOL() {
    }

    public IPPOOL(long id, String IPPOOL_address) {
        this.IPPOOL_id = id;
        this.IPPOOL_address = IPPOOL_address;
    }


}
