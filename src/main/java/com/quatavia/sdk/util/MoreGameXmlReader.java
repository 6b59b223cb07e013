package com.quatavia.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.quatavia.sdk.model.AppDetailItem;

public final class MoreGameXmlReader {
    private Context context;

    public MoreGameXmlReader(Context context) {
        this.context = context;
    }

    /**
     * Sleeps 100 ms on the calling thread first, and an interrupt only gets logged. Entries are
     * appended to SdkAppManager.games, which must already exist. The list is never cleared, so
     * calling this twice duplicates every game.
     */
    public final void readXml() {
        Resources resource = null;
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        resource = context.getResources();
        try {
            // The XML is resolved by name through reflection on R, so "moregame" must exist under
            // res/xml.
            XmlResourceParser self = resource.getXml(SdkConfig.getInstance().getResId("xml",
                    "moregame"));
            while (self.getEventType() != XmlPullParser.END_DOCUMENT) {
                AppDetailItem newInfo = new AppDetailItem();
                if (self.getEventType() == XmlPullParser.START_TAG) {
                    if (self.getName().equals("MoreGame")) {
                        // Attributes are read by position, not name. The order must be name, short
                        // description, size, icon, package, url.
                        newInfo.setName(self.getAttributeValue(0));
                        newInfo.setShortDescribe(self.getAttributeValue(1));
                        // A non-numeric size throws NumberFormatException, which neither catch
                        // below handles.
                        newInfo.fileSize = Double.parseDouble(self
                                .getAttributeValue(2));
                        newInfo.setIcon(self.getAttributeValue(3));
                        newInfo.packageName = self.getAttributeValue(4);
                        newInfo.url = self.getAttributeValue(5);

                        SdkAppManager.games.add(newInfo);
                    }
                } else if (self.getEventType() == XmlPullParser.END_TAG) {

                } else if (self.getEventType() == XmlPullParser.TEXT) {

                }
                // Advancing here on every event is what moves the loop toward END_DOCUMENT.
                self.next();
            }
            self.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
