/*
 * Type and content pair fixed at construction. Implementing Serializable lets it be put into an
 * Intent or Bundle as a Serializable.
 */
package com.lorvalix.ezagriculture.bean;

import java.io.Serializable;

/**
 * 专家认证里的一条项目, 奖项或研究领域 (type 1 项目, 2 奖项成果, 3 研究领域), 随认证请求发给服务器.
 */
public class ExpertRenZhengBean implements Serializable {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public ExpertRenZhengBean(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
