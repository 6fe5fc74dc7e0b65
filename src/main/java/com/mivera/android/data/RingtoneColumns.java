/*
 * Column-name projections for ringtone queries. Callers read result columns by position, so the
 * order of each array is part of its contract. For example, SimpleInformationActivity reads
 * waveform_url at index 9 of allColumns, and RatingDialog reads indices 0 to 2 of ratingColumns.
 * BaseColumns supplies the "_id" name that each array starts with.
 */
package com.mivera.android.data;

import android.provider.BaseColumns;

public interface RingtoneColumns extends BaseColumns
{
  public static final String[] allColumns =
  {
    "_id",
    "raw_id",
    "image_id",
    "rating",
    "my_rating",
    "is_saved",
    "title",
    "is_favorite",
    "uri",
    "waveform_url",
    "submitted_by",
    "license",
    "uploaded_on"
  };
  
  /**
   * InformationActivity reads indices 2 through 6 of this array.
   */
  public static final String[] detailColumns = {
	  "_id", "raw_id", "image_id", "title", "submitted_by", "license", "uploaded_on"
  };
  
  public static final String[] ratingColumns =
  {
    "_id", "rating", "my_rating"
  };
  
  public static final String[] favoriteColumns =
  {
    "_id", "is_favorite"
  };
}
