/*
 * Declares Room queries on table_book_order: storing a list of orders, deleting every row or every
 * row outside one batch, and reading rows by order id or batch key, all of them, or their count.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.eltetix.librarycommon.database.entity.BookOrderEntity;

import java.util.List;

/**
 * Room access to table_book_order, the ticket orders kept for offline verification.
 */
@Dao
public interface BookOrderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<BookOrderEntity> dataList);

    /**
     * Keeps only the rows whose batchKey equals the argument; getOtherBatch selects exactly the
     * rows this deletes.
     */
    @Query("DELETE FROM table_book_order WHERE batchKey<>:batchKey")
    void deleteOtherBatch(String batchKey);

    @Query("DELETE FROM table_book_order")
    void deleteAll();

    /**
     * Order ids match regardless of letter case, and at most one row is returned.
     */
    @Query("SELECT * FROM table_book_order WHERE orderId=:orderId COLLATE NOCASE LIMIT 1")
    BookOrderEntity findByOrderId(String orderId);

    @Query("SELECT * FROM table_book_order")
    List<BookOrderEntity> getAll();

    @Query("SELECT * FROM table_book_order WHERE batchKey=:batchKey")
    List<BookOrderEntity> getByExpire(String batchKey);

    @Query("SELECT * FROM table_book_order WHERE batchKey<>:batchKey")
    List<BookOrderEntity> getOtherBatch(String batchKey);

    @Query("SELECT COUNT(*) FROM table_book_order")
    int getCount();
}
