/*
 * Wraps one Comment with an int display value and a message string.
 */
package com.quaravel.jbvideo.model;

public class CommentData {
    public Comment data;
    public int display;
    public String message;
}
