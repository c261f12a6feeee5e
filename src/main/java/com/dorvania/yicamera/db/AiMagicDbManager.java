package com.dorvania.yicamera.db;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.room.AppDataBase;
import com.syvolin.yiplayer.task.AIMagicTask;

import java.util.List;

/**
 * The signed-in user's AI magic photo tasks, kept in AppDataBase's magic_info table.
 */
public class AiMagicDbManager {
    public static final AiMagicDbManager instance = new AiMagicDbManager();

    public static AiMagicDbManager getInstance() {
        return instance;
    }

    private MagicTaskDao dao() {
        return AppDataBase.getInstance(AntsApplication.getAntsApplication()).aiMagicTaskDao();
    }

    public List<AIMagicTask> getCurrentTasks() {
        return dao().getMagicTasksByUser(AccountManager.getInstance().getUser().getUserAccount());
    }

    public void insertTask(AIMagicTask task) {
        dao().insertMagicTask(task);
    }

    public void deleteTask(AIMagicTask task) {
        dao().deleteMagicTask(task);
    }

    public void updateTask(AIMagicTask task) {
        dao().updateMagicTask(task);
    }
}
