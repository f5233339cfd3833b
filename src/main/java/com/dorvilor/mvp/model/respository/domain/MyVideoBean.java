/*
 * Maps the my-video response: data.videoList holds the bought video courses, each with course
 * code, name, a quantity and one picture url.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

import java.util.List;

/**
 ***描述: getMyVideoList 的返回：已购买的视频课程
 *
 */
public class MyVideoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<VideoListBean> videoList;

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public static class VideoListBean {
            private String courseCode;
            private String courseName;
            private int quantity;
            /**
             * A single picture url, unlike CourseDatailBean's five picUrl fields. It is null when
             * not filled in.
             */
            private String picUrl;

            public String getCourseCode() {
                return courseCode;
            }

            public String getCourseName() {
                return courseName;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
