/*
 * Turns a VAST XML string into a VastResponse tree in one streaming pass of an Android
 * XmlPullParser. parseAsync runs parseXml on a new thread, and parseXml hands every start tag to
 * parseTag, which creates or fills the node that tag names. Nodes are found by the getX helpers
 * rather than by a stack: they walk down from the Ad using creative, companion and icon indexes
 * and the adType and target flags kept on the VastResponse. That means parseTag depends on
 * elements arriving in VAST nesting order. The result, or null on empty input or any error, is
 * passed back through DeviceUtil.postUI.
 */
package com.fl.saas;

import android.text.TextUtils;
import android.util.Xml;

import com.fl.saas.adx.util.DeviceUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VastParser {

    /**
     * Receives the finished VastResponse, or null when the input was empty or parsing threw.
     */
    public interface ParseCallback {
        void onParsed(VastResponse vastResponse);
    }

    private VastParser() {
    }

    /**
     * Compares case-insensitively by calling equalsIgnoreCase on str2. parseTag passes its literal
     * as str2, so a null tag just fails to match. The END_TAG branch passes the parser's name as
     * str2, and a pull parser reports a name for every end tag. Attribute names further down are
     * compared case-sensitively.
     */
    private boolean isTagEqual(String str1, String str2) {
        return str2.equalsIgnoreCase(str1);
    }

    /**
     * Assumes creativeIndex equals the list position of the open Creative. That holds because the
     * index is bumped on </Creative> and reset to 0 at <Creatives>. A missing container anywhere on this
     * path throws NullPointerException, which parseXml turns into a failure.
     */
    private Creative getCreative(VastResponse vastResponse) {
        Creatives creatives = getCreatives(vastResponse);
        return creatives.getCreatives().get(vastResponse.getCreativeIndex());
    }

    /**
     * Uses the same index scheme as getCreative: iconIndex is reset at <Linear> and bumped on
     * </Icon>, so it points at the Icon most recently appended to the current Linear's Icons.
     */
    private Icon getIcon(VastResponse vastResponse) {
        Icons icons = getIcons(vastResponse);
        return icons.getIcons().get(vastResponse.getIconIndex());
    }

    private IconClicks getIconClicks(VastResponse vastResponse) {
        Icon icon = getIcon(vastResponse);
        return icon.getIconClicks();
    }

    private Icons getIcons(VastResponse vastResponse) {
        return getLinear(vastResponse).getIcons();
    }

    /**
     * Each helper here derives its node from the one above it, so every call walks down again from
     * the Ad. A null link anywhere throws NullPointerException, which ends the parse.
     */
    private InLineAd getInLine(VastResponse vastResponse) {
        Ad2 ad2 = getAd(vastResponse);
        return ad2.getInLine();
    }

    private Linear getLinear(VastResponse vastResponse) {
        return getCreative(vastResponse).getLinear();
    }

    private VideoClicks getVideoClicks(VastResponse vastResponse) {
        return getLinear(vastResponse).getVideoClicks();
    }

    private Ad2 getAd(VastResponse vastResponse) {
        return vastResponse.getAd();
    }

    private CompanionAds getCompanionAds(VastResponse vastResponse) {
        return getCreative(vastResponse).getCompanionAds();
    }

    private Creatives getCreatives(VastResponse vastResponse) {
        return getInLine(vastResponse).getCreatives();
    }

    /**
     * companionIndex is zeroed at <CompanionAds> and bumped on </Companion>, so this returns the
     * Companion most recently appended to the current creative's CompanionAds.
     */
    private Companion2 getCompanion(VastResponse vastResponse) {
        CompanionAds companionAds = getCompanionAds(vastResponse);
        return companionAds.getCompanions().get(vastResponse.getCompanionIndex());
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance. The
     * parser keeps no per-parse fields, since all progress lives in the VastResponse that each
     * parseXml call creates, so one instance can serve parses running at the same time.
     */
    private static volatile VastParser instance = null;

    public static VastParser getInstance() {
        if (instance == null) {
            synchronized (VastParser.class) {
                if (instance == null) {
                    instance = new VastParser();
                }
            }
        }
        return instance;
    }

    /**
     * Null or empty input is answered at once, on the calling thread, with null. Otherwise the
     * callback runs later through DeviceUtil.postUI. A null callback is allowed: the parse still
     * runs, but nothing is reported.
     */
    public void parseAsync(String xml, ParseCallback callback) {
        if (TextUtils.isEmpty(xml)) {
            if (callback != null) {
                callback.onParsed(null);
            }
            return;
        }
        // Starts a new thread on every call; nothing joins or cancels it.
        new Thread(() -> {
            parseXml(xml, callback);
        }).start();
    }

    /**
     * Only called after the caller has already checked callback for null.
     */
    private static void notifyResult(ParseCallback callback, VastResponse vastResponse) {
        callback.onParsed(vastResponse);
    }

    /**
     * Posted from the catch block, where callback may still be null, hence the check.
     */
    private static void notifyFailure(ParseCallback callback) {
        if (callback != null) {
            callback.onParsed(null);
        }
    }

    private void parseXml(String xml, ParseCallback callback) {
        try {
            // Encodes to UTF-8 bytes and passes the same charset to setInput, so the text is
            // decoded exactly as it was encoded.
            ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(bais, "utf-8");

            VastResponse vastResponse = null;

            int event;
            // Reads the current event first and advances at the bottom of the loop. After parseTag
            // reads an element with nextText, the parser sits on that element's END_TAG, and the
            // parser.next() below steps past it. So the END_TAG branch only sees closes of
            // elements that were not read as text, such as Creative, Companion and Icon.
            while ((event = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {

                switch (event) {
                    // setInput leaves the parser on START_DOCUMENT, so the first pass creates the
                    // response before any tag is handled.
                    case XmlPullParser.START_DOCUMENT:
                        vastResponse = new VastResponse();
                        break;
                    case XmlPullParser.START_TAG:
                        String startTag = parser.getName();
                        parseTag(parser, startTag, vastResponse);
                        break;
                    case XmlPullParser.END_TAG:
                        // Advance the index of the element that has just been closed
                        String endTag = parser.getName();
                        // The bump comes after all children of the element were handled with the
                        // old index, so the next sibling is appended at exactly the new index.
                        // Example: after <Creatives> the index is 0; the first <Creative> is
                        // appended at position 0 and its children use get(0); </Creative> makes it
                        // 1; the second <Creative> is then appended at position 1.
                        if (isTagEqual("Creative", endTag)) {
                            if (vastResponse != null) {
                                vastResponse.setCreativeIndex(vastResponse.getCreativeIndex() + 1);
                            }
                        } else if (isTagEqual("Companion", endTag)) {
                            if (vastResponse != null) {
                                vastResponse.setCompanionIndex(vastResponse.getCompanionIndex() + 1);
                            }
                        } else if (isTagEqual("Icon", endTag)) {
                            if (vastResponse != null) {
                                vastResponse.setIconIndex(vastResponse.getIconIndex() + 1);
                            }
                        }
                        break;
                }
                parser.next();
            }
            // Success is reported even when no Ad was found; the response then carries only the
            // fields set so far.
            if (callback != null) {
                VastResponse finalVastResponse = vastResponse;
                // The copy exists because a lambda may only capture effectively final locals.
                DeviceUtil.postUI(() -> notifyResult(callback, finalVastResponse));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            DeviceUtil.postUI(() -> notifyFailure(callback));
        }
    }

    /**
     * Container tags create a node and attach it to their parent; leaf tags read their text with
     * nextText. Tags that match no branch are skipped along with their text, but the main loop
     * still visits their children.
     */
    private void parseTag(XmlPullParser parser, String tag, VastResponse vastResponse) throws IOException, XmlPullParserException {
        if (vastResponse == null || parser == null) {
            return;
        }
        if (isTagEqual(tag, "VAST")) {
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                String attributeName = parser.getAttributeName(i);
                if (attributeName.equals("version")) {
                    vastResponse.setVersion(parser.getAttributeValue(i));
                }
            }
        } else if (isTagEqual(tag, "Ad")) {

            Ad2 ad = new Ad2();


            for (int i = 0; i < parser.getAttributeCount(); i++) {
                switch (parser.getAttributeName(i)) {
                    case "id":
                        ad.setId(parser.getAttributeValue(i));
                        break;

                    case "sequence":
                        ad.setSequence(parser.getAttributeValue(i));
                        break;

                    case "conditionalAd":
                        ad.setConditionalAd(parser.getAttributeValue(i));
                        break;
                }
            }

            // A later <Ad> replaces the stored one, so the response keeps only the last Ad and
            // whatever was built under it.
            vastResponse.setAd(ad);


        } else if (isTagEqual(tag, "InLine")) {
            Ad2 ad = getAd(vastResponse);


            InLineAd inLineAd = new InLineAd();
            // Seeded here because <Impression> appends to this list without creating one.
            inLineAd.setImpressions(new ArrayList<>());

            ad.setInLine(inLineAd);

        } else if (isTagEqual(tag, "AdSystem")) {

            InLineAd inLineAd = getInLine(vastResponse);


            AdSystem adSystem = new AdSystem();

            for (int i = 0; i < parser.getAttributeCount(); i++) {
                String attributeName = parser.getAttributeName(i);
                if (attributeName.equals("version")) {
                    adSystem.setVersion(parser.getAttributeValue(i));
                }
            }
            // nextText returns the element's text, or an empty string for an empty element, and
            // throws if the element has child tags. It leaves the parser on the END_TAG.
            adSystem.setName(parser.nextText());


            inLineAd.setAdSystem(adSystem);


        } else if (isTagEqual(tag, "AdTitle")) {

            InLineAd inLineAd = getInLine(vastResponse);
            inLineAd.setAdTitle(parser.nextText());


        } else if (isTagEqual(tag, "Description")) {

            InLineAd inLineAd = getInLine(vastResponse);
            inLineAd.setDescription(parser.nextText());


        } else if (isTagEqual(tag, "Survey")) {

            InLineAd inLineAd = getInLine(vastResponse);
            inLineAd.setSurvey(parser.nextText());


        } else if (isTagEqual(tag, "Error")) {

            InLineAd inLineAd = getInLine(vastResponse);
            inLineAd.setError(parser.nextText());


        } else if (isTagEqual(tag, "Impression")) {

            InLineAd inLineAd = getInLine(vastResponse);
            inLineAd.getImpressions().add(parser.nextText());


        } else if (isTagEqual(tag, "Creatives")) {

            InLineAd inLineAd = getInLine(vastResponse);
            // Replaces any earlier Creatives on this InLine, together with the creatives already
            // parsed into it.
            inLineAd.setCreatives(new Creatives());
            vastResponse.setCreativeIndex(0);


        } else if (isTagEqual(tag, "Creative")) {
            Creatives creatives = getCreatives(vastResponse);


            Creative creative = new Creative();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                switch (parser.getAttributeName(i)) {
                    case "id":
                        creative.setId(parser.getAttributeValue(i));
                        break;

                    case "adId":
                        creative.setAdId(parser.getAttributeValue(i));
                        break;

                    case "sequence":
                        creative.setSequence(parser.getAttributeValue(i));
                        break;
                }
            }
            // Creatives is created without a list, so the first <Creative> supplies one and stores
            // it back, and later ones append to the same list.
            List<Creative> creativeList = creatives.getCreatives();
            if (creativeList == null) {
                creativeList = new ArrayList<>();
            }
            creativeList.add(creative);
            creatives.setCreatives(creativeList);


        } else if (isTagEqual(tag, "Linear")) {

            // Each <Linear> restarts the icon index and sets adType and target to 0. From then on,
            // resource tags go to the current Icon and tracking tags go to this Linear, until a
            // <Companion> or <NonLinearAds> changes the flags.
            vastResponse.setIconIndex(0);


            vastResponse.setAdType(0);
            vastResponse.setTarget(0);


            Creative creative = getCreative(vastResponse);
            creative.setLinear(new Linear());


        } else if (isTagEqual(tag, "Duration")) {
            Linear linear = getLinear(vastResponse);


            linear.setDuration(parser.nextText());


        } else if (isTagEqual(tag, "MediaFiles")) {
            Linear linear = getLinear(vastResponse);


            MediaFiles mediaFiles = new MediaFiles();
            mediaFiles.setMediaFiles(new ArrayList<>());
            linear.setMediaFiles(mediaFiles);


        } else if (isTagEqual(tag, "MediaFile")) {
            // Attributes are stored as the strings in the XML; width, height and bitrate are not
            // converted to numbers, unlike a Companion's width and height.
            MediaFiles mediaFiles = getLinear(vastResponse).getMediaFiles();
            List<MediaFile> mediaFileList = mediaFiles.getMediaFiles();


            MediaFile mediaFile = new MediaFile();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                switch (parser.getAttributeName(i)) {
                    case "id":
                        mediaFile.setId(parser.getAttributeValue(i));
                        break;

                    case "delivery":
                        mediaFile.setDelivery(parser.getAttributeValue(i));
                        break;

                    case "type":
                        mediaFile.setType(parser.getAttributeValue(i));
                        break;

                    case "width":
                        mediaFile.setWidth(parser.getAttributeValue(i));
                        break;

                    case "height":
                        mediaFile.setHeight(parser.getAttributeValue(i));
                        break;

                    case "bitrate":
                        mediaFile.setBitrate(parser.getAttributeValue(i));
                        break;

                    case "md5":
                        mediaFile.setMd5(parser.getAttributeValue(i));
                        break;
                }
            }
            // The element's text becomes the video URL exactly as written, including any
            // surrounding whitespace.
            mediaFile.setVideoUrl(parser.nextText());


            mediaFileList.add(mediaFile);


        } else if (isTagEqual(tag, "VideoClicks")) {
            Linear linear = getLinear(vastResponse);


            VideoClicks videoClicks = new VideoClicks();
            // Seeded because <ClickTracking> appends to this list without creating one.
            videoClicks.setClickTrackings(new ArrayList<>());
            linear.setVideoClicks(videoClicks);


        } else if (isTagEqual(tag, "ClickThrough")) {
            VideoClicks videoClicks = getVideoClicks(vastResponse);


            videoClicks.setClickThrough(parser.nextText());


        } else if (isTagEqual(tag, "ClickTracking")) {
            VideoClicks videoClicks = getVideoClicks(vastResponse);
            List<String> clickList = videoClicks.getClickTrackings();


            clickList.add(parser.nextText());


        } else if (isTagEqual(tag, "TrackingEvents")) {
            // target routes tracking: 0 means the current Linear, 1 the current Companion, and 2
            // neither, so the tracking is dropped. It keeps the value set by the last <Linear>,
            // <Icon>, <Companion> or <NonLinearAds> seen.
            if (vastResponse.getTarget() == 0) {
                Linear linear = getLinear(vastResponse);


                // A new list for each <TrackingEvents>: a second one under the same Linear
                // replaces the first and its Tracking entries.
                TrackingEvents trackingEvents = new TrackingEvents();
                trackingEvents.setTrackingList(new ArrayList<>());
                linear.setTrackingEvents(trackingEvents);


            } else if (vastResponse.getTarget() == 1) {
                Companion2 companion = getCompanion(vastResponse);


                TrackingEvents trackingEvents = new TrackingEvents();
                trackingEvents.setTrackingList(new ArrayList<>());
                companion.setTrackingEvents(trackingEvents);


            }

        } else if (isTagEqual(tag, "Tracking")) {
            // Uses the same target routing as <TrackingEvents>. With target 2 the element is not
            // read with nextText, so the main loop passes over its text.
            if (vastResponse.getTarget() == 0) {
                TrackingEvents trackingEvents = getLinear(vastResponse).getTrackingEvents();
                List<Tracking> list = trackingEvents.getTrackingList();


                Tracking tracking = new Tracking();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String attributeName = parser.getAttributeName(i);
                    if (attributeName.equals("event")) {
                        tracking.setEvent(parser.getAttributeValue(i));
                    }
                }
                tracking.setUrl(parser.nextText());


                list.add(tracking);


            } else if (vastResponse.getTarget() == 1) {
                TrackingEvents events = getCompanion(vastResponse).getTrackingEvents();
                List<Tracking> list = events.getTrackingList();


                Tracking tracking = new Tracking();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String attributeName = parser.getAttributeName(i);
                    if (attributeName.equals("event")) {
                        tracking.setEvent(parser.getAttributeValue(i));
                    }
                }
                tracking.setUrl(parser.nextText());


                list.add(tracking);


            }

        } else if (isTagEqual(tag, "CompanionAds")) {
            // Zeroed before the list exists, so the first <Companion> appended is read back with
            // get(0).
            vastResponse.setCompanionIndex(0);

            Creative creative = getCreative(vastResponse);
            CompanionAds companionAds = new CompanionAds();
            companionAds.setCompanions(new ArrayList<>());
            creative.setCompanionAds(companionAds);

        } else if (isTagEqual(tag, "Companion")) {
            // Sets both flags to 1, so later StaticResource, HTMLResource and tracking tags go to
            // this Companion. They stay 1 until a <Linear> or <NonLinearAds> changes them; an
            // <Icon> changes only target.
            vastResponse.setAdType(1);
            vastResponse.setTarget(1);


            CompanionAds companionAds = getCompanionAds(vastResponse);


            Companion2 companion = new Companion2();


            // width and height are parsed as ints. A non-numeric value throws
            // NumberFormatException, which is swallowed but also ends the loop, so later
            // attributes are skipped. Example: id="c1" width="300px" height="250" keeps the id,
            // leaves width and height unset, and the companion is still added.
            try {
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    switch (parser.getAttributeName(i)) {
                        case "id":
                            companion.setId(parser.getAttributeValue(i));
                            break;

                        case "width":
                            companion.setWidth(Integer.parseInt(parser.getAttributeValue(i)));
                            break;

                        case "height":
                            companion.setHeight(Integer.parseInt(parser.getAttributeValue(i)));
                            break;
                    }
                }
            } catch (Exception ignored) {
            }


            // Seeded because <CompanionClickTracking> appends to this list without creating one.
            companion.setClickTrackings(new ArrayList<>());


            List<Companion2> companions = companionAds.getCompanions();
            companions.add(companion);


        } else if (isTagEqual(tag, "CompanionClickThrough")) {
            Companion2 companion = getCompanion(vastResponse);


            companion.setClickThrough(parser.nextText());


        } else if (isTagEqual(tag, "CompanionClickTracking")) {
            Companion2 companion = getCompanion(vastResponse);
            List<String> list = companion.getClickTrackings();


            String url = parser.nextText();


            list.add(url);


        } else if (isTagEqual(tag, "StaticResource")) {
            // The resource is built and its text read before an owner is chosen, so with adType 2
            // the text is consumed and dropped.
            StaticResource staticResource = new StaticResource();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                String attributeName = parser.getAttributeName(i);
                if (attributeName.equals("creativeType")) {
                    staticResource.setCreativeType(parser.getAttributeValue(i));
                }
            }
            staticResource.setUrl(parser.nextText());

            if (vastResponse.getAdType() == 1) {  //  Companion
                Companion2 companion = getCompanion(vastResponse);
                companion.setStaticResource(staticResource);
            } else if (vastResponse.getAdType() == 0) {  // Icon
                // getIcon needs an <Icon> already opened under the current Linear; otherwise the
                // list lookup throws and the parse fails.
                Icon icon = getIcon(vastResponse);
                icon.setStaticResource(staticResource);
            }


        } else if (isTagEqual(tag, "NonLinearAds")) {
            // Sets both flags to 2, so tracking and resource tags are ignored until a <Linear> or
            // <Companion> resets them; an <Icon> resets only target.
            vastResponse.setAdType(2);
            vastResponse.setTarget(2);
        } else if (isTagEqual(tag, "Icons")) {
            Linear linear = getLinear(vastResponse);


            Icons icons = new Icons();
            icons.setIcons(new ArrayList<>());
            linear.setIcons(icons);
        } else if (isTagEqual(tag, "Icon")) {
            // Only target is reset and adType keeps its value. So the Icon's StaticResource or
            // HTMLResource reaches the Icon only while adType is still 0 from the enclosing
            // <Linear>.
            vastResponse.setTarget(0);

            Icons icons = getIcons(vastResponse);
            List<Icon> iconList = icons.getIcons();


            Icon icon = new Icon();
            // Appended at the position iconIndex already holds, since the index only advances on
            // </Icon>.
            iconList.add(icon);
        } else if (isTagEqual(tag, "IconClicks")) {
            Icon icon = getIcon(vastResponse);
            IconClicks iconClicks = new IconClicks();
            iconClicks.setIconClickTrackings(new ArrayList<>());
            icon.setIconClicks(iconClicks);
        } else if (isTagEqual(tag, "IconClickThrough")) {
            IconClicks iconClicks = getIconClicks(vastResponse);
            iconClicks.setIconClickThrough(parser.nextText());
        } else if (isTagEqual(tag, "IconClickTracking")) {
            IconClicks iconClicks = getIconClicks(vastResponse);
            List<String> list = iconClicks.getIconClickTrackings();


            list.add(parser.nextText());
        } else if (isTagEqual(tag, "IconViewTracking")) {
            Icon icon = getIcon(vastResponse);
            // A later IconViewTracking overwrites the earlier one, unlike click trackings, which
            // collect in a list.
            icon.setIconViewTracking(parser.nextText());
        } else if (isTagEqual(tag, "HTMLResource")) {
            // Unlike StaticResource, the text is read only once an owner is chosen. With adType 2
            // the element is left to the main loop, which skips its text.
            if (vastResponse.getAdType() == 1) {
                Companion2 companion = getCompanion(vastResponse);
                companion.setHtmlResource(parser.nextText());
            } else if (vastResponse.getAdType() == 0) {
                Icon icon = getIcon(vastResponse);
                icon.setHtmlResource(parser.nextText());
            }
        }
    }
}
