package com.quaberio.kjjl.bean;

/**
 * One answer option of a question. AnalysisActivity only keeps an (always empty) list of them and
 * reads its size, so no member is needed.
 */
public class QuestionOptionBean {
}
