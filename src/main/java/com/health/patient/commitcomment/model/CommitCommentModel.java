/*
 * Empty serializable result type for posting a comment; it carries no data.
 */
package com.health.patient.commitcomment.model;

import java.io.Serializable;

/**
 * 发表评论的结果 (服务器的返回不被使用)
 */
public class CommitCommentModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
