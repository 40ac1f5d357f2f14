/*
 * Response body of ApiService.getArticleList. data wraps list, and each entry carries an id
 * string, title, image string and int click count, read only through getters. Missing keys leave
 * strings and the list null and clicknum 0.
 */
package com.dalvitor.common.bean;

import java.util.List;

public class PPtTemplateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String article_id;
            private String title;
            private String img;
            private int clicknum;

            public String getArticle_id() {
                return article_id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public int getClicknum() {
                return clicknum;
            }
        }
    }
}
