/*
 * Declares a Room database at schema version 2 with BannerImageEntity as its only entity,
 * exporting no schema.
 */
package com.ralrorex.ralrorexThumb2Thief.DataBase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ralrorex.ralrorexThumb2Thief.model.BannerImageEntity;

@Database(entities = {BannerImageEntity.class}, version = 2, exportSchema = false)
public abstract class BannerAppDatabase extends RoomDatabase {
}
