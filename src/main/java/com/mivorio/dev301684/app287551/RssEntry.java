package com.mivorio.dev301684.app287551;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class RssEntry {
   String title;
   String description;
   String encodedContent;
   String content;
   String thumbnailUrl;
   String link;
   String pubDate;
   String mediaLink;
   String updated;
   String now;
   String channelImage;
   private String feedBaseUrl;
   private String baseUrl;
   boolean valid;
   long entryId;
   boolean imagesEnabled;
   boolean hasDate;
   ContentResolver resolver;

   RssEntry(ContentResolver resolver, long id, boolean imagesEnabledFlag) {
      imagesEnabled = imagesEnabledFlag;
      this.resolver = resolver;
      entryId = id;
      now = "";
      now = DateUtil.getCurrentDate();
      reset();
      feedBaseUrl = "";
      channelImage = "";
   }

   public final void reset() {
      title = "";
      description = "";
      encodedContent = "";
      content = "";
      thumbnailUrl = "";
      link = "";
      mediaLink = "";
      pubDate = now;
      updated = "";
      encodedContent = "";
      baseUrl = "";
      valid = true;
      hasDate = false;
   }

   public final void setElementValue(String element, String value) {
      if (element == "title") {
         title = value;
      } else if (element == "link") {
         if (value.startsWith("/")) {
            value = value.substring(1);
         }

         if (value != null) {
            if (!baseUrl.equals("") && value.indexOf("://") == -1) {
               link = baseUrl + "/" + value;
            }
            else {
               link = value;
            }
         }

         link = link.replaceAll("\u0000", "");
         link = link.trim();
      } else if (element == "media_link") {
         if (value.startsWith("/")) {
            value = value.substring(1);
         }

         if (value != null) {
            if (!baseUrl.equals("") && value.indexOf("://") == -1) {
               mediaLink = baseUrl + "/" + value;
            }
            else {
               mediaLink = value;
            }
         }

         mediaLink = mediaLink.replaceAll("\u0000", "");
      } else if (element == "description") {
         if (!description.equals("")) {
            description = description + " ";
         }

         description = description + value;
      } else if (element == "content") {
         if (!content.equals("")) {
            content = content + " ";
         }

         content = content + value;
      } else if (element == "pubdate") {
         hasDate = true;
         pubDate = DateUtil.parseDate(value);
      } else if (element == "updated") {
         hasDate = true;
         updated = DateUtil.parseDate(value);
      } else if (element == "thumb") {
         thumbnailUrl = value;
      } else if (element == "encoded") {
         encodedContent = value;
      } else if (element == "xmlbase") {
         if (value.startsWith("/")) {
            value = value.substring(1);
         }

         if (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
         }

         if (baseUrl.equals("")) {
            if (!feedBaseUrl.equals("")) {
               baseUrl = feedBaseUrl + "/" + value;
            }
            else {
               baseUrl = value;
            }
         } else {
            baseUrl = baseUrl + "/" + value;
         }
      } else if (element == "feed_xmlbase") {
         int idx = value.lastIndexOf("/");
         if (idx != -1 && value.indexOf(".", idx) != -1) {
            value = value.substring(0, idx);
         }

         if (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
         }

         feedBaseUrl = value;
      } else if (element == "channel_image") {
         channelImage = value;
      }

   }

    final boolean extractThumbnail(String contentHtml) {
       boolean isMediaLink = false;
        if (thumbnailUrl == null || thumbnailUrl.equals("")) {
            // Thumbnails not set, so try to use the web view content
            Document contentDocument = Jsoup.parse(contentHtml);
            if (contentDocument == null) {
                contentDocument = Jsoup.parseBodyFragment(contentHtml);
            }

            if (contentDocument != null) {
                Element img = contentDocument.select("img").first();
                if (img != null) thumbnailUrl = img.attr("src");
            }

            if (thumbnailUrl != null && !thumbnailUrl.equals("")) {
                // Image url found, so we can use it
                isMediaLink = true;
            }
        }

        return isMediaLink;
    }

}
