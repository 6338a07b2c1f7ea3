/*
 * Wraps a single list of Channels.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class FindChannels {

    public List<Channels> list;
}
