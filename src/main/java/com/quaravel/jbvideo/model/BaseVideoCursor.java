/*
 * Writes BaseVideo objects into an ObjectBox store by sending their properties to the native
 * cursor in three collect calls. The property ids are read once from BaseVideo_ when the class
 * loads. put passes strings, longs, ints and booleans in batches: the first call carries
 * PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE. The id the store returns is copied back
 * into the entity. The nested Factory is what BaseVideo_ hands out to create a cursor for a
 * transaction.
 */
package com.quaravel.jbvideo.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox-generated cursor for the BaseVideo entity.
 */
public final class BaseVideoCursor extends Cursor<BaseVideo> {
       
    /**
     * Reads video_id from an entity through BaseVideo_'s getter, so getId and the key used in put
     * come from the same field.
     */
    private final static BaseVideo_.BaseVideoIdGetter ID_GETTER = BaseVideo_.__ID_GETTER;

    /**
     * Each constant must equal the id of the matching Property in BaseVideo_; for example
     * resource_url is 5 and downStartTime is 16.
     */
    private final static int __ID_resource_url = BaseVideo_.resource_url.id;
    private final static int __ID_video_name = BaseVideo_.video_name.id;
    private final static int __ID_Chapter_text = BaseVideo_.Chapter_text.id;
    private final static int __ID_cover = BaseVideo_.cover.id;
    private final static int __ID_horizontal_cover = BaseVideo_.horizontal_cover.id;
    private final static int __ID_horizontal_gif_cover = BaseVideo_.horizontal_gif_cover.id;
    private final static int __ID_vertical_gif_cover = BaseVideo_.vertical_gif_cover.id;
    private final static int __ID_chapter_id = BaseVideo_.chapter_id.id;
    private final static int __ID_next_chapter = BaseVideo_.next_chapter.id;
    private final static int __ID_source_id = BaseVideo_.source_id.id;
    private final static int __ID_down_chapters = BaseVideo_.down_chapters.id;
    private final static int __ID_total_chapter = BaseVideo_.total_chapter.id;
    private final static int __ID_type = BaseVideo_.type.id;
    private final static int __ID_downStartTime = BaseVideo_.downStartTime.id;
    private final static int __ID_IsDown = BaseVideo_.IsDown.id;
    private final static int __ID_IsMovie = BaseVideo_.IsMovie.id;

    public BaseVideoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BaseVideo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BaseVideo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
    * Puts an object into its database table and also fills any ID or relation properties of type ToOne on the object.
    * 
    * @return The ID (primary key) of the newly put entity
    */
    @Override
    public final long put(BaseVideo entity) {
        String resource_url = entity.resource_url;
        // A null string sends 0 instead of its property id, which makes the collector skip that
        // slot, so the null value is not written.
        int __id5 = resource_url != null ? __ID_resource_url : 0;
        String video_name = entity.video_name;
        int __id6 = video_name != null ? __ID_video_name : 0;
        String Chapter_text = entity.Chapter_text;
        int __id7 = Chapter_text != null ? __ID_Chapter_text : 0;
        String cover = entity.cover;
        int __id8 = cover != null ? __ID_cover : 0;
        // Opens the put sequence with PUT_FLAG_FIRST and key 0 and writes the first four strings.
        // This call must come before the other two.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id5, resource_url, __id6, video_name, __id7, Chapter_text, __id8, cover);

        String horizontal_cover = entity.horizontal_cover;
        int __id9 = horizontal_cover != null ? __ID_horizontal_cover : 0;
        String horizontal_gif_cover = entity.horizontal_gif_cover;
        int __id15 = horizontal_gif_cover != null ? __ID_horizontal_gif_cover : 0;
        String vertical_gif_cover = entity.vertical_gif_cover;
        int __id16 = vertical_gif_cover != null ? __ID_vertical_gif_cover : 0;
        // The middle call writes the remaining three strings, the longs chapter_id, next_chapter
        // and source_id, and the ints down_chapters, total_chapter and type. Slots with no
        // property are passed as 0 or null.
        collect313311(this.cursor, 0, 0, __id9, horizontal_cover, __id15, horizontal_gif_cover, __id16, vertical_gif_cover, 0, null, __ID_chapter_id, entity.chapter_id, __ID_next_chapter, entity.next_chapter, __ID_source_id, entity.source_id, __ID_down_chapters, entity.down_chapters, __ID_total_chapter, entity.total_chapter, __ID_type, entity.type, 0, 0, 0, 0);

        // The closing call passes entity.video_id as the key and PUT_FLAG_COMPLETE, and encodes
        // the booleans as 1L or 0L. A video_id of 0 makes ObjectBox assign a new id, for example
        // 7. A nonzero video_id overwrites the object with that id.
        long __assignedId = collect004000(this.cursor, entity.video_id, PUT_FLAG_COMPLETE, __ID_downStartTime, entity.downStartTime, __ID_IsDown, entity.IsDown ? 1L : 0L, __ID_IsMovie, entity.IsMovie ? 1L : 0L, 0, 0);
        // Writing the id back means a second put of the same object updates its row instead of
        // inserting another.
        entity.video_id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<BaseVideo> {
        @Override
        public Cursor<BaseVideo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BaseVideoCursor(tx, cursor, boxStore);
        }
    }
}
