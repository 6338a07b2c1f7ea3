/*
 * Wraps the list of titled search tabs that a response returns.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class SerachTabVideoBeen {
    public List<SerachTabVideo> tab;
}
