/*
 * Room access to the tagihan_list table: single and batch inserts, an update that returns the
 * changed row count, upsert, delete-all and an observable full read.
 */
package com.welladex.mki.presentation.tagihan.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.welladex.mki.presentation.tagihan.data.TagihanList

@Dao
interface TagihanListDao{

    @Insert
    fun insert(tagihanList: TagihanList)

    @Insert
    fun insert(tagihanLists: List<TagihanList>)

    // return number of updated row
    @Update
    fun update(tagihanList: TagihanList): Int

    @Upsert
    fun upsert(tagihanList: TagihanList)

    @Query("DELETE FROM tagihan_list")
    fun deleteAll()

    /**
     * Room re-runs this query and emits a new list whenever tagihan_list changes.
     */
    @Query("SELECT * FROM tagihan_list")
    fun getAll(): LiveData<List<TagihanList>>

}
