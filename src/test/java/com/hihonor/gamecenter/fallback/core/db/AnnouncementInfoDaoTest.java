package com.hihonor.gamecenter.fallback.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.UnionExitConfigInfoEntity;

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
        ActivityDbHelper.getInstance().getWritableDb().delete("UnionExitConfigInfo", null, null);
        dao = new AnnouncementInfoDao();
    }

    // The exit dialog's configs (ExitDialogController): which one shows next, and the daily reset.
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

    private static UnionExitConfigInfoEntity config(String id, int index, int exposeCount) {
        UnionExitConfigInfoEntity e = new UnionExitConfigInfoEntity();
        e.setId(id);
        e.setConfigIndex(index);
        e.setExposeCount(exposeCount);
        e.setRemainCount(exposeCount);
        return e;
    }
}
