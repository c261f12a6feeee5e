/*
 * Sends Wi-Fi credentials by encoding them into the destination addresses of 4-byte multicast UDP
 * packets on port 5150, so the data lies in which groups are addressed, not in the packet bodies.
 * start() launches a MulticastSender thread. That thread builds one payload and repeats
 * sendPayload until stop() clears the shared volatile running flag. The socket is closed only
 * after that loop ends.
 */
package com.dorvania.yicamera.util;

import com.syvolin.camera.util.Base64;
import com.syvolin.log.AntsLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.Random;

public class SmartConfigSender {
    public static final int PORT = 5150;
    public volatile boolean running = false;
    public MulticastSender worker = null;

    public SmartConfigSender(String uid, String ssid, String password) {
        worker = new MulticastSender();
        worker.uid = uid;
        worker.password = password;
        worker.ssid = ssid;
    }

    public void start() {
        running = true;
        worker.start();
    }

    public void stop() {
        // A second call returns at once because running is already false.
        if(!running)return;
        running = false;
        if (null != worker) {
            try {
                // The interrupt cuts short a 3 ms sleep; the send loop itself ends when run() next
                // reads running as false.
                worker.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            worker = null;
        }
    }

    public class MulticastSender extends Thread {
        public String uid;
        public String ssid;
        public String password;
        public MulticastSocket socket = null;

        // Encodes the payload into multicast group addresses: a header carrying the length,
        // then one address per character holding its index and value
        public final void sendPayload(String payload, int magic) throws Exception {
            // Data addresses use magic (0 to 124) as their second octet, so this 224.125 header
            // never collides with them. The length and each character must each fit one octet (0
            // to 255).
            String ip0 = String.format("224.125.%d.%d", magic, payload.length());

            byte arr[] = new byte[4];
            DatagramPacket packet = new DatagramPacket(arr, arr.length,
                    InetAddress.getByName(ip0), PORT);
            socket.send(packet);

            for (int i = 0; i < payload.length(); i++) {
                // The header is repeated before every fourth character, i.e. before indexes 0, 4,
                // 8 and so on.
                if (i % 4 == 0)
                    socket.send(packet);
                // Example: with magic 7, index 2 holding 'Q' (81) goes to 224.7.2.81.
                String ip = String.format("224.%d.%d.%d", magic, i, (int) payload.toCharArray()[i]);
                AntsLog.i("send", "ip index:" + i);
                DatagramPacket packet1 = new DatagramPacket(arr, arr.length,
                        InetAddress.getByName(ip), PORT);
                socket.send(packet1);
                try {
                    Thread.sleep(3);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that the caught exception cleared.
                    interrupt();
                }
            }
        }

        @Override
        public void run() {
            char[] uidCharArray = uid.toCharArray();
            try {
                socket = new MulticastSocket();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // Only the first character of uid is sent; the three Base64 parts are joined with '&'.
            String payload = String.format("%s&%s&%s", new String(Base64.encode((uidCharArray[0] + "").getBytes())), new String(Base64.encode(ssid.getBytes())), new String(Base64.encode(password.getBytes())));

            // Masking gives 0 to 127, clamped to 124 so the value stays below the header's 125.
            int magic = new Random().nextInt() & 0x7f;
            if (magic > 124) {
                magic = 124;
            }

            while (running) {
                try {
                    sendPayload(payload, magic);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DatagramSocket socket = this.socket;
            if (socket != null)
                socket.close();
            AntsLog.i("send1", "send message is ok.");
        }
    }
}
