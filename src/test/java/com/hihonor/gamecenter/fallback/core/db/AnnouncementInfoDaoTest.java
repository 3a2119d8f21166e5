package com.hihonor.gamecenter.fallback.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.UnionActivityInfoEntity;
import com.hihonor.gamecenter.fallback.core.bean.UnionExitConfigInfoEntity;
import com.hihonor.gamecenter.fallback.core.bean.UnionExitReminderEntity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementInfoDaoTest {
    private AnnouncementInfoDao dao;

    @Before
    public void setUp() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        for (String table : new String[] {"UnionActivities", "UnionExitConfigInfo", "UnionExitReminder"}) {
            ActivityDbHelper.getInstance().getWritableDb().delete(table, null, null);
        }
        dao = new AnnouncementInfoDao();
    }

    @Test
    public void exitConfigsAreShownInOrderUntilTheirCountRunsOutAndResetDaily() {
        dao.insertConfigs(Arrays.asList(config("a", 0, 1), config("b", 1, 2)), "app", "user", 1L);
        assertEquals("a", dao.queryConfig("app", "user").getId());
        assertNull(dao.queryConfig("app", "other"));

        dao.updateExposeCount(0, "a", "app", "user");
        assertEquals("b", dao.queryConfig("app", "user").getId());
        dao.updateExposeCount(0, "b", "app", "user");
        assertNull(dao.queryConfig("app", "user"));

        dao.resetConfigs(2L, "app", "user");
        UnionExitConfigInfoEntity again = dao.queryConfig("app", "user");
        assertEquals("a", again.getId());
        assertEquals(2L, again.getValidTime());
    }

    @Test
    public void reminderIsOneRowPerUser() {
        dao.saveReminder(true, 10L, "app", "user");
        dao.saveReminder(false, 20L, "app", "user");
        UnionExitReminderEntity reminder = dao.queryReminder("app", "user");
        assertEquals(20L, reminder.getExitDialogLastShowTime());
        assertEquals(false, reminder.isCheckBoxChecked());
        assertEquals(1, dao.deleteReminder("app", "user"));
        assertNull(dao.queryReminder("app", "user"));
    }

    @Test
    public void endedActivitiesAreDeleted() {
        dao.insert(activity("ended", 100L));
        dao.insert(activity("running", 300L));
        dao.insert(activity("open", 0L));
        dao.deleteOutOfDate(200L);
        assertTrue(dao.queryActivities("ended", "user", "pkg", "CN").isEmpty());
        assertEquals(1, dao.queryActivities("running", "user", "pkg", "CN").size());
        UnionActivityInfoEntity open = dao.queryActivities("open", "user", "pkg", "CN").get(0);
        open.setDailyTimes(3);
        dao.update(open);
        assertEquals(3, dao.queryActivities("open", "user", "pkg", "CN").get(0).getDailyTimes());
    }

    private static UnionExitConfigInfoEntity config(String id, int index, int exposeCount) {
        UnionExitConfigInfoEntity e = new UnionExitConfigInfoEntity();
        e.setId(id);
        e.setConfigIndex(index);
        e.setExposeCount(exposeCount);
        e.setRemainCount(exposeCount);
        return e;
    }

    private static UnionActivityInfoEntity activity(String id, long endTime) {
        UnionActivityInfoEntity e = new UnionActivityInfoEntity();
        e.setId(id);
        e.setOpenId("user");
        e.setGamePackageName("pkg");
        e.setCountryCode("CN");
        e.setEndTime(endTime);
        return e;
    }
}
