package com.quaberio.kjjl.bean.request;

/**
 * Request for the live sections of a course, optionally filtered by teacher and month: the same
 * request as {@link LearnLiveBean}.
 */
public class SectionLiveBean extends LearnLiveBean {

    /**
     * Adds nothing, so its fields and its JSON are those of LearnLiveBean.
     */
    public SectionLiveBean(int command) {
        super(command);
    }
}
