package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorvania.yicamera.alert.KanhuInfo;

import java.util.List;

/**
 * The kanhu_info table of AppDataBase: the pro-monitoring events that AlertRepo2 syncs, with their
 * read marks.
 */
@Dao
public interface KanhuDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertKanhuInfos(KanhuInfo... infos);

    @Query("delete from kanhu_info")
    void deleteAll();

    @Query("select max(event_time) from kanhu_info ")
    long latestKanhuEventTime();

    @Query("update kanhu_info SET readState = 1")
    void markAllKanhuInfosRead();

    @Query("update kanhu_info SET readState = 1 WHERE uid = :uid")
    void markKanhuInfoReadByUid(String uid);

    @Query("SELECT * from kanhu_info where uid in (:uids) and sub_type in (:sub_types) order by event_time desc")
    List<KanhuInfo> selectKanhuInfosByUidAndSubType(String[] uids, String[] sub_types);

    @Query("SELECT * from kanhu_info where mid = :mid")
    List<KanhuInfo> selectKanhuInfosByMid(String mid);

    @Query("SELECT count(*) from kanhu_info where uid in (:uids) and readState = 0")
    int countUnreadKanhuInfos(String[] uids);

    @Query("SELECT count(*) from kanhu_info where uid = :uid and readState = 0 LIMIT 1")
    int countUnreadKanhuInfoByUid(String uid);
}
