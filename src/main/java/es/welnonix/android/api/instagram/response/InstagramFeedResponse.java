/*
 * Gson parses the feed on three nested levels: the top-level data list holds Media posts, each
 * Media points to one Images holder, and that holder keeps one Image per size with its URL and
 * pixel dimensions. The nested classes have getters and no setters, so callers can only read them
 * after parsing.
 */
package es.welnonix.android.api.instagram.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The brand's latest Instagram posts, in the shape of the Instagram media feed: each post has its
 * permalink and the image in several sizes.
 */
public class InstagramFeedResponse {

    @Expose
    @SerializedName("data")
    private List<Media> data;

    public List<Media> getData() {
        return data;
    }

    public void setData(List<Media> data) {
        this.data = data;
    }

    /** One post. */
    public static class Media {
        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("type")
        private String type;

        @Expose
        @SerializedName("link")
        private String link;

        /**
         * null when a post has no images key.
         */
        @Expose
        @SerializedName("images")
        private Images images;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getLink() {
            return link;
        }

        public Images getImages() {
            return images;
        }
    }

    /** The post's picture in the three sizes Instagram serves. */
    public static class Images {
        @Expose
        @SerializedName("thumbnail")
        private Image thumbnail;

        /**
         * The JSON keys use snake_case, so the SerializedName values carry the mapping to the
         * camelCase fields; a mistyped key here leaves the field null without any error.
         */
        @Expose
        @SerializedName("low_resolution")
        private Image lowResolution;

        @Expose
        @SerializedName("standard_resolution")
        private Image standardResolution;

        public Image getThumbnail() {
            return thumbnail;
        }

        public Image getLowResolution() {
            return lowResolution;
        }

        public Image getStandardResolution() {
            return standardResolution;
        }
    }

    /**
     * Width and height are boxed, so code that sizes a view from them must handle null when the
     * feed omits a dimension.
     */
    public static class Image {
        @Expose
        @SerializedName("url")
        private String url;

        @Expose
        @SerializedName("width")
        private Integer width;

        @Expose
        @SerializedName("height")
        private Integer height;

        public String getUrl() {
            return url;
        }

        public Integer getWidth() {
            return width;
        }

        public Integer getHeight() {
            return height;
        }
    }
}
