package com.quaberio.kjjl.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Server replies as the screens parse them: the envelope, and an unreadable body. */
public class FastJsonUtilTest {

    @Test
    public void replyEnvelopeIsReadAndBadJsonGivesNull() {
        BaseResp resp = FastJsonUtil.getObject("{\"result\":1,\"command\":31,\"errorMsg\":\"\"}", BaseResp.class);
        assertEquals(1, resp.getResult());
        assertEquals(31, resp.getCommand());
        assertNull(FastJsonUtil.getObject("<html>", BaseResp.class));
        assertNull(FastJsonUtil.getObject("{\"data\":[1]}", "data", BaseResp.class));
    }
}
