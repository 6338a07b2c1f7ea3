/*
 * Carries one boolean flag, ISMaxCount, which starts false.
 */
package com.quaravel.jbvideo.model;

public class ISMaxCountBeen {
    public boolean ISMaxCount;

    public ISMaxCountBeen() {
    }
}
