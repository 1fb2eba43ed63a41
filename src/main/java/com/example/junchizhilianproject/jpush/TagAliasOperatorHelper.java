/*
 * Applies a TagAliasBean request to the JPush SDK through one shared instance. ACTION_SET sends
 * the alias when it is flagged and valid, and then the tags if present. ACTION_CLEAN clears tags,
 * and any other action code does nothing.
 */
package com.example.junchizhilianproject.jpush;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 设置推送别名与标签
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;
    public static final int ACTION_CLEAN = 4;

    /**
     * Public mutable counter; handleAction uses its own sequence argument and does not read this
     * field.
     */
    public static int sequence = 1;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // A null request is ignored rather than failing.
        if (tagAliasBean == null) {
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                // The alias is sent only when isAliasAction is true and it passes
                // isValidTagAndAlias, so a null or invalid alias is skipped without notice.
                if (tagAliasBean.isAliasAction && ExampleUtil.isValidTagAndAlias(tagAliasBean.alias)) {
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                }
                // Tags are not validated here; alias and tags can both go out under the same
                // sequence.
                if (tagAliasBean.tags != null) {
                    JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                }
                break;
            case ACTION_CLEAN:
                JPushInterface.cleanTags(context, sequence);
                break;
            default:
                break;
        }
    }

    /**
     * Plain request holder; action is matched against ACTION_SET and ACTION_CLEAN.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
