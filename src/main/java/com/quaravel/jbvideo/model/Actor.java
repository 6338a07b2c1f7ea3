package com.quaravel.jbvideo.model;

/**
 * One actor, as listed by a video's info and by /actor/list-detail.
 */
public class Actor {
    public String actor_id;
    public String actor_name;

    public String getActor_id() {
        return actor_id;
    }

    public String getActor_name() {
        return actor_name;
    }
}
