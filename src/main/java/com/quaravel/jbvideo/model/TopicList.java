/*
 * One page of Topic items, with paging counters inherited from PublicPage.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class TopicList extends PublicPage {
	public List<Topic> list;
}
