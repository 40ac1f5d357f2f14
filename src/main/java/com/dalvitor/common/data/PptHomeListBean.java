/*
 * Response body of ApiService.getApp_home_list, where data is a top-level list of posts, each with
 * an int id, image, title, excerpt and int hit count. Missing keys leave strings null and ints 0.
 */
package com.dalvitor.common.data;

import java.util.List;

public class PptHomeListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String image;
        private String post_title;
        private String post_excerpt;
        private int post_hits;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPost_excerpt() {
            return post_excerpt;
        }

        public int getPost_hits() {
            return post_hits;
        }
    }
}
