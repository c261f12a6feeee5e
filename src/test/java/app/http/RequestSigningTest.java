package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dorvania.yicamera.soundfile.Voice;
import com.syvolin.obtevel.BabyInfo;
import com.syvolin.obtevel.BabyInfoBean;
import com.syvolin.obtevel.voice.DeviceModeRequest;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Requests are signed with the HMAC-SHA256 (Base64) of their "key=value&..." parameters: JSON
 * bodies through PostBody, query strings through HmacInterceptor, cloud plan and order parameters
 * (CloudService, DataCollectionRepository) through ParamHelper.signParams.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestSigningTest {

    private static String hmac(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void postBodyIsSignedOverItsSortedFieldsLeavingOutTheNamedOnes() throws Exception {
        DeviceModeRequest body = new DeviceModeRequest("CAM1", 2);
        // as FaceTagManager signs the face feature package
        body.calcHmac("alice", "tok&sec");
        assertEquals("alice", body.userid);
        assertEquals(hmac("devUid=CAM1&mode=2&seq=1&timestamp=" + body.timestamp + "&userid=alice", "tok&sec"),
                body.hmac);

        // as FaceTagManager signs face tags, leaving out fields the server does not sign
        body.calcHmacWithoutArgs("bob", "tok&sec", "mode");
        assertEquals(hmac("devUid=CAM1&seq=1&timestamp=" + body.timestamp + "&userid=bob", "tok&sec"), body.hmac);
    }

    @Test
    public void customVoiceUploadAndRenameAreSignedOverTheirSortedFields() throws Exception {
        Voice voice = new Voice();
        voice.setFileSize(2048);
        voice.setUrl("https://oss/v.aac");
        voice.setName("Hello");
        voice.setLength(5);
        // as VoiceManager.updateVoice and updateName send them
        Voice.VoiceBean bean = voice.toBean("alice", "tok", "sec");
        assertEquals(hmac("contentLength=2048&description=&duration=5&name=Hello&refId=alice&seq=1&serviceType=3"
                + "&timestamp=" + bean.getTimestamp() + "&url=https://oss/v.aac&userid=alice", "tok&sec"), bean.getHmac());
        assertEquals("alice", bean.getRefId());

        Voice.NameBody rename = new Voice.NameBody("17", "Hi", "alice", "alice", "tok", "sec");
        assertEquals(hmac("id=17&name=Hi&refId=alice&seq=1&timestamp=" + rename.getTimestamp() + "&userid=alice",
                "tok&sec"), rename.getHmac());
    }

    @Test
    public void babyProfileSignsTheHeadImageOnlyWhenSetOrWhenSaving() throws Exception {
        BabyInfo baby = new BabyInfo();
        baby.setNickName("Mia");
        baby.setGender(BabyInfo.Companion.getFEMALE());
        baby.setBirthDay(1700000000000L);
        baby.setBabyId(12);
        baby.setUserId("alice");
        String rest = "&id=12&name=Mia&seq=1&timestamp=";

        // as BabyInfoManager.updateBaby, then saveBaby, send it
        BabyInfoBean update = baby.toBean("tok", "sec", false);
        assertEquals(hmac("birth=1700000000000&gender=1" + rest + update.getTimestamp() + "&userId=alice&userid=alice",
                "tok&sec"), update.getHmac());
        BabyInfoBean save = baby.toBean("tok", "sec", true);
        assertEquals(hmac("birth=1700000000000&gender=1&headImg=" + rest + save.getTimestamp()
                + "&userId=alice&userid=alice", "tok&sec"), save.getHmac());
    }

    private static Request send(Request request) throws Exception {
        Request[] seen = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HmacInterceptor("s3cret"))
                .addInterceptor(chain -> {
                    seen[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create("{}", MediaType.get("application/json")))
                            .build();
                })
                .build();
        client.newCall(request).execute().close();
        return seen[0];
    }

    @Test
    public void interceptorSignsAllQueryParamsSortedOrOnlyThoseTheHmacHeaderNames() throws Exception {
        Request all = send(new Request.Builder().url("https://api.example/v1/list?b=2&a=x%20y").build());
        assertEquals(hmac("a=x y&b=2", "s3cret"), all.url().queryParameter("hmac"));
        assertEquals("x y", all.url().queryParameter("a"));
        assertEquals("2", all.url().queryParameter("b"));

        Request named = send(new Request.Builder().url("https://api.example/v1/list?userid=7&seq=3")
                .header("hmac", "userid,seq").build());
        assertEquals(hmac("userid=7&seq=3", "s3cret"), named.url().queryParameter("hmac"));
        assertEquals("7", named.url().queryParameter("userid"));
        assertNull(named.header("hmac"));

        Request signed = send(new Request.Builder().url("https://api.example/v1/list?a=1&hmac=given").build());
        assertEquals("given", signed.url().queryParameter("hmac"));
    }

    @Test
    public void aParamTheHmacHeaderNamesButTheUrlLacksIsSignedAndSentEmpty() throws Exception {
        Request named = send(new Request.Builder().url("https://api.example/v1/list?userid=7")
                .header("hmac", "userid,seq").build());
        assertEquals(hmac("userid=7&seq=", "s3cret"), named.url().queryParameter("hmac"));
        assertEquals("", named.url().queryParameter("seq"));
    }

    @Test
    public void cloudParamsAreSignedSortedWithMissingValuesEmptyAndTheHmacLeftOutOfItsOwnInput() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userid", "alice");
        params.put("orderCode", null);
        params.put("appPlatform", "android");

        Map<String, String> signed = ParamHelper.Companion.signParams(params, "tok&sec");

        assertEquals("[appPlatform, hmac, orderCode, userid]", signed.keySet().toString());
        assertEquals("", signed.get("orderCode"));
        assertEquals("alice", signed.get("userid"));
        assertEquals(hmac("appPlatform=android&orderCode=&userid=alice", "tok&sec"), signed.get("hmac"));
        assertFalse(params.containsKey("hmac"));
    }
}
