/*
 * One comment: author avatar, nickname and uid, content, like state and count, a parent id, reply
 * info and count, and a time flag. The counting fields come from ISMaxCountBeen. Every field is
 * public, so callers can use it directly or through its accessors.
 */
package com.quaravel.jbvideo.model;

public class Comment extends ISMaxCountBeen {
    public String avatar;
    public String comment_id;
    public String content;
    /**
     * is_like is an int, not a boolean; this class gives its values no meaning.
     */
    public int is_like;
    public int likes_num;
    public String nickname;
    /**
     * pid is an int while comment_id is a String, so linking a reply to its parent needs a
     * conversion.
     */
    public int pid;
    /**
     * reply_info has no getter or setter, unlike the other fields; it is only reachable as the
     * public field.
     */
    public String reply_info;
    public int reply_num;
    /**
     * time_flag is kept as a string and is never parsed here.
     */
    public String time_flag;
    public int uid;

    public String getAvatar() {
        return this.avatar;
    }

    public String getComment_id() {
        return this.comment_id;
    }

    public String getContent() {
        return this.content;
    }

    public int getIs_like() {
        return this.is_like;
    }

    public int getLikes_num() {
        return this.likes_num;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getPid() {
        return this.pid;
    }

    public int getReply_num() {
        return this.reply_num;
    }

    public String getTime_flag() {
        return this.time_flag;
    }

    public int getUid() {
        return this.uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setLikes_num(int likes_num) {
        this.likes_num = likes_num;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public void setTime_flag(String time_flag) {
        this.time_flag = time_flag;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
