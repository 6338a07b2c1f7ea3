/*
 * Describes the BaseVideo entity to ObjectBox: its name, entity id 3, the 17 Property objects, the
 * id property, the id getter and the cursor factory. BaseVideoCursor reads its property ids from
 * the static Property fields, and queries use the same fields to name columns. Static fields are
 * initialized in the order they appear, so __INSTANCE has to be built before the Property fields
 * that pass it in.
 */
package com.quaravel.jbvideo.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated meta info class to create a Query (Builder) and to reference properties when building queries.
 */
public final class BaseVideo_ implements EntityInfo<BaseVideo> {

    // @Entity members:

    public static final String __DB_NAME = "BaseVideo";
    /**
     * Must match the literal 3 returned by getEntityId; change both together.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "BaseVideo";
    public static final Class<BaseVideo> __ENTITY_CLASS = BaseVideo.class;
    /**
     * This factory is how the store gets a BaseVideoCursor when it writes this entity.
     */
    public static final CursorFactory<BaseVideo> __CURSOR_FACTORY = new BaseVideoCursor.Factory();
    @Internal
    static final BaseVideoIdGetter __ID_GETTER = new BaseVideoIdGetter();

    /**
     * Declared above the Property fields because each of them takes __INSTANCE. If it were moved
     * below them, they would receive null.
     */
    public static final BaseVideo_ __INSTANCE = new BaseVideo_();

    // @Property members:

    public final static Property<BaseVideo> video_id = new Property<>(__INSTANCE, 0, 1, long.class, "video_id", true, "video_id");

    /**
     * Property arguments are the owning info, the ordinal (position in __ALL_PROPERTIES), the
     * stored property id, the Java type and the name. The ordinal and the id differ; here they are
     * 1 and 2.
     */
    public final static Property<BaseVideo> chapter_id = new Property<>(__INSTANCE, 1, 2, long.class, "chapter_id");

    public final static Property<BaseVideo> next_chapter = new Property<>(__INSTANCE, 2, 3, long.class, "next_chapter");

    public final static Property<BaseVideo> resource_url = new Property<>(__INSTANCE, 3, 5, String.class, "resource_url");

    public final static Property<BaseVideo> source_id = new Property<>(__INSTANCE, 4, 6, long.class, "source_id");

    /**
     * The ordinal follows the order of the list (5), but the stored id is 16. BaseVideoCursor
     * writes by this id, so it must not be renumbered.
     */
    public final static Property<BaseVideo> downStartTime = new Property<>(__INSTANCE, 5, 16, long.class, "downStartTime");

    public final static Property<BaseVideo> video_name = new Property<>(__INSTANCE, 6, 7, String.class, "video_name");

    public final static Property<BaseVideo> Chapter_text = new Property<>(__INSTANCE, 7, 8, String.class, "Chapter_text");

    public final static Property<BaseVideo> cover = new Property<>(__INSTANCE, 8, 9, String.class, "cover");

    public final static Property<BaseVideo> horizontal_cover = new Property<>(__INSTANCE, 9, 10, String.class, "horizontal_cover");

    public final static Property<BaseVideo> down_chapters = new Property<>(__INSTANCE, 10, 11, int.class, "down_chapters");

    public final static Property<BaseVideo> IsDown = new Property<>(__INSTANCE, 11, 12, boolean.class, "IsDown");

    public final static Property<BaseVideo> IsMovie = new Property<>(__INSTANCE, 12, 13, boolean.class, "IsMovie");

    public final static Property<BaseVideo> total_chapter = new Property<>(__INSTANCE, 13, 14, int.class, "total_chapter");

    public final static Property<BaseVideo> type = new Property<>(__INSTANCE, 14, 15, int.class, "type");

    public final static Property<BaseVideo> horizontal_gif_cover = new Property<>(__INSTANCE, 15, 17, String.class, "horizontal_gif_cover");

    public final static Property<BaseVideo> vertical_gif_cover = new Property<>(__INSTANCE, 16, 18, String.class, "vertical_gif_cover");

    /**
     * The array order must match the ordinals 0 to 16 given in each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BaseVideo>[] __ALL_PROPERTIES = new Property[]{
        video_id,
        chapter_id,
        next_chapter,
        resource_url,
        source_id,
        downStartTime,
        video_name,
        Chapter_text,
        cover,
        horizontal_cover,
        down_chapters,
        IsDown,
        IsMovie,
        total_chapter,
        type,
        horizontal_gif_cover,
        vertical_gif_cover
    };
    
    /**
     * video_id is the key; it is the only property built with the id flag true, and
     * BaseVideoIdGetter reads the same field.
     */
    public final static Property<BaseVideo> __ID_PROPERTY = video_id;

    @Override
    public Property<BaseVideo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BaseVideo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BaseVideo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BaseVideo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns the same literal as __DB_NAME instead of the constant, so the two must be kept
        // equal by hand.
        return "BaseVideo";
    }
    
    @Override 
    public Class<BaseVideo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Literal copy of __ENTITY_ID.
        return 3;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class BaseVideoIdGetter implements IdGetter<BaseVideo> {
        @Override
        public long getId(BaseVideo object) {
            return object.video_id;
        }
    }

}
