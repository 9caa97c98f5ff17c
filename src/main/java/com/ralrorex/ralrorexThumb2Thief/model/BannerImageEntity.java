package com.ralrorex.ralrorexThumb2Thief.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A banner image kept by BannerAppDatabase, one row of the "bannerimgage" table.
 */
@Entity(tableName = "bannerimgage")
public class BannerImageEntity
{
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String image;
}
