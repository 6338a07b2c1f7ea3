/*
 * Groups a list of hot-word strings with two lists of Channels, one held in list and one in
 * period.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class Channelslist {
    public List<String> hot_word;
    public List<Channels> list;
    public List<Channels> period;
}
