/*
 * Room entity for the table photo_state, keyed by photoId in column id, with a delete flag in
 * column isDelete that starts at 0.
 */
package com.dorvania.yicamera.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "photo_state")
public class PhotoState {
	@PrimaryKey
	@NonNull
	@ColumnInfo(name = "id")
	public String photoId = "";
	@ColumnInfo(name = "isDelete")
	public int deleteFlag = 0;
}
