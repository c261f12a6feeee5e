/*
 * Holds a set of String constants in one Kotlin object: upper-snake keys, short type strings such
 * as C5, B1 and A1, lowercase codes such as a9, and a few app and variant names. Nothing here
 * builds, looks up or transforms a value. Apart from instance, every member is a String, either
 * fixed or, for a few, reassignable. Members are laid out in runs of one or two keys, a type and
 * several codes, but the object holds no link between them, so any pairing exists only in the code
 * that uses these names. Java code reaches const members as static fields and the rest through
 * getters on the single object.
 */
package app.cloud

object CloudUrls {
    @JvmField
    val instance: CloudUrls = this

    /**
     * A const val is copied into each caller when that caller compiles, in Kotlin and Java alike,
     * so a changed value only reaches callers that are recompiled. Most keys hold their field name
     * in upper snake case, and callers receive that value, so renaming the Kotlin field does not
     * change the string they pass.
     */
    const val aiAssistant = "AI_ASSISTANT"

    /**
     * Type constants hold the letters and digits of their own name (typeC5 is "C5") and code
     * constants the lowercase form of theirs (codeA9 is "a9"); keeping that match lets a reader
     * find a value by searching for the field name. Grouping by blank line is layout only: nothing
     * in the object ties a type or a code to the key above it.
     */
    const val typeC5 = "C5"
    const val codeA9 = "a9"
    const val codeA61 = "a61"
    const val codeA123 = "a123"
    const val codeA178 = "a178"
    const val codeA258 = "a258"

    const val assistantBuy = "ASSISTANT_BUY"
    const val typeC6 = "C6"
    const val codeA10 = "a10"
    const val codeA62 = "a62"
    const val codeA124 = "a124"
    const val codeA179 = "a179"
    const val codeA259 = "a259"

    const val assistantList = "ASSISTANT_LIST"
    const val typeC7 = "C7"
    const val codeA11 = "a11"
    const val codeA63 = "a63"
    const val codeA125 = "a125"
    const val codeA180 = "a180"
    const val codeA260 = "a260"

    const val cloudFreeTrialPlan = "CLOUD_FREE_TRIAL_PLAN"
    const val typeC8 = "C8"
    const val codeA12 = "a12"
    const val codeA64 = "a64"
    const val codeA126 = "a126"
    const val codeA181 = "a181"
    const val codeA261 = "a261"

    const val aiBird = "AI_BIRD"
    const val typeC9 = "C9"
    const val codeA13 = "a13"
    const val codeA65 = "a65"
    const val codeA127 = "a127"
    const val codeA182 = "a182"
    const val codeA262 = "a262"

    const val cloudSdCardOffline = "CLOUD_SD_CARD_OFFLINE"
    const val typeC10 = "C10"
    const val codeA14 = "a14"
    const val codeA66 = "a66"
    const val codeA128 = "a128"
    const val codeA191 = "a191"
    const val codeA263 = "a263"

    const val cloudSdCardReadFail = "CLOUD_SD_CARD_READ_FAIL"
    /**
     * This run has four codes where the runs above have five, so the number of codes per run is
     * not fixed and no run can be assumed to match another.
     */
    const val typeC11 = "C11"
    const val codeA15 = "a15"
    const val codeA67 = "a67"
    const val codeA129 = "a129"
    const val codeA192 = "a192"

    const val cloudSdCardFreeTrail = "CLOUD_SD_CARD_FREE_TRAIL"
    const val typeC12 = "C12"
    const val codeA16 = "a16"
    const val codeA68 = "a68"
    const val codeA130 = "a130"
    const val codeA193 = "a193"

    const val wavTipUrl = "WAV_TIP_URL"
    const val typeC13 = "C13"
    const val codeA17 = "a17"
    const val codeA69 = "a69"
    const val codeA131 = "a131"
    const val codeA205 = "a205"

    const val windowRepurchase = "WINDOW_REPURCHASE"
    const val typeC14 = "C14"
    const val codeA18 = "a18"
    const val codeA70 = "a70"
    const val codeA132 = "a132"
    const val codeA206 = "a206"
    const val codeA104 = "a104"

    const val windowRepurchaseDialog = "WINDOW_REPURCHASE_DIALOG"
    const val typeC15 = "C15"
    const val codeA19 = "a19"
    const val codeA71 = "a71"
    const val codeA133 = "a133"
    const val codeA207 = "a207"

    /**
     * The runs from C16 to C20 have no key of their own, and cloudSdCardFormatFail and the keys
     * after it sit between runs, so a key's position does not show which run, if any, it belongs
     * with.
     */
    const val typeC16 = "C16"
    const val codeA20 = "a20"
    const val codeA72 = "a72"
    const val codeA134 = "a134"
    const val codeA208 = "a208"

    const val typeC17 = "C17"
    const val codeA21 = "a21"
    const val codeA73 = "a73"
    const val codeA135 = "a135"
    const val codeA210 = "a210"

    const val typeC18 = "C18"
    const val codeA22 = "a22"
    const val codeA74 = "a74"
    const val codeA136 = "a136"
    const val codeA211 = "a211"

    const val typeC19 = "C19"
    const val codeA23 = "a23"
    const val codeA75 = "a75"
    const val codeA137 = "a137"
    const val codeA212 = "a212"

    const val typeC20 = "C20"
    const val codeA24 = "a24"
    const val codeA76 = "a76"
    const val codeA144 = "a144"
    const val codeA213 = "a213"

    const val cloudSdCardFormatFail = "CLOUD_SD_CARD_FORMAT_FAIL"

    const val typeC21 = "C21"
    const val codeA25 = "a25"
    const val codeA77 = "a77"
    const val codeA145 = "a145"
    const val codeA215 = "a215"

    const val cloudSdCardBurnCard = "CLOUD_SD_CARD_BURN_CARD"

    const val typeC22 = "C22"
    const val codeA26 = "a26"
    const val codeA78 = "a78"
    const val codeA146 = "a146"
    const val codeA216 = "a216"

    const val cloudSdCardFreeUse = "CLOUD_SD_CARD_FREE_USE"

    const val typeC23 = "C23"
    const val codeA27 = "a27"
    const val codeA79 = "a79"
    const val codeA140 = "a140"
    const val codeA217 = "a217"

    const val cloudAiDetect = "CLOUD_AI_DETECT"
    const val typeC24 = "C24"
    const val codeA28 = "a28"
    const val codeA80 = "a80"
    const val codeA141 = "a141"
    const val codeA218 = "a218"

    const val cloudAlertImprove = "CLOUD_ALERT_IMPROVE"
    /**
     * From here a run can hold two keys before its type, and below this point the runs are no
     * longer split by blank lines, so only neighbouring lines hint at any grouping.
     */
    const val cardSn = "CARD_SN"
    const val typeC25 = "C25"
    const val codeA29 = "a29"
    const val codeA81 = "a81"
    const val codeA142 = "a142"
    const val codeA219 = "a219"

    const val cloudSeaBindingPayment = "CLOUD_SEA_BINDING_PAYMENT"
    const val cloudSeniorAlert = "CLOUD_SENIOR_ALERT"
    const val typeC26 = "C26"
    const val codeA30 = "a30"
    const val codeA82 = "a82"
    const val codeA147 = "a147"
    const val codeA220 = "a220"

    const val cloudSeaDirectPayment = "CLOUD_SEA_DIRECT_PAYMENT"
    const val cloudSeniorAlertBuy = "CLOUD_SENIOR_ALERT_BUY"
    const val typeC27 = "C27"
    const val codeA31 = "a31"
    const val codeA83 = "a83"
    const val codeA148 = "a148"
    const val codeA221 = "a221"

    /**
     * The stored key is WEB_YI_IOT_HOST, not the upper-snake form of webIotHost, so when tracing
     * where this key is used, search by its value rather than by its field name.
     */
    const val webIotHost = "WEB_YI_IOT_HOST"
    const val alarmVideo = "ALARM_VIDEO"
    const val typeC28 = "C28"
    const val codeA32 = "a32"
    const val codeA84 = "a84"
    const val codeA149 = "a149"
    const val codeA222 = "a222"

    const val cloudSeaContinueToPay = "CLOUD_SEA_CONTINUE_TO_PAY"
    const val cloudOneKeyRenew = "CLOUD_ONE_KEY_RENEW"
    const val typeC29 = "C29"
    const val codeA33 = "a33"
    const val codeA85 = "a85"
    const val codeA150 = "a150"
    const val codeA223 = "a223"

    const val camerasBuyUrl = "CAMERAS_BUY_URL"
    const val cloudInformletter = "CLOUD_INFORMLETTER"
    const val typeC30 = "C30"
    const val codeA34 = "a34"
    const val codeA86 = "a86"
    const val codeA152 = "a152"
    const val codeA214 = "a214"
    const val surveyEntryOtherReasons = "SURVEY_ENTRY_OTHER_REASONS"
    const val userSuggest = "USER_SUGGEST"
    const val typeC31 = "C31"
    const val codeA35 = "a35"
    const val codeA87 = "a87"
    const val codeA151 = "a151"
    const val codeA224 = "a224"

    const val surveyEntrySpecialGift = "SURVEY_ENTRY_SPECIAL_GIFT"
    const val cloudSmartservices = "CLOUD_SMARTSERVICES"
    const val typeC32 = "C32"
    const val codeA36 = "a36"
    const val codeA88 = "a88"
    const val codeA153 = "a153"
    const val codeA225 = "a225"
    const val expiredHookRecommendBuy = "EXPIRED_HOOK_RECOMMEND_BUY"
    const val cloudSevenDaysFree = "CLOUD_SEVEN_DAYS_FREE"
    const val typeC33 = "C33"
    const val codeA37 = "a37"
    const val codeA89 = "a89"
    const val codeA154 = "a154"
    const val codeA226 = "a226"
    const val cloudFreeTrailBuy = "CLOUD_FREE_TRAIL_BUY"
    const val cloudSevenDaysFreeNew = "CLOUD_SEVEN_DAYS_FREE_NEW"
    const val typeC34 = "C34"
    const val codeA38 = "a38"
    const val codeA90 = "a90"
    const val codeA155 = "a155"
    const val codeA227 = "a227"
    const val flowChargeCn = "FLOW_CHARGE_CN"
    const val solutionCloudNoUpload = "SOLUTION_CLOUD_NO_UPLOAD"
    const val typeC35 = "C35"
    const val codeA39 = "a39"
    const val codeA91 = "a91"
    const val codeA156 = "a156"
    const val codeA228 = "a228"
    const val flowCharge = "FLOW_CHARGE"
    const val kanhuIntroUrl = "KANHU_INTRO_URL"
    const val typeC36 = "C36"
    const val codeA40 = "a40"
    const val codeA92 = "a92"
    const val codeA157 = "a157"
    const val codeA229 = "a229"
    const val flowChargeDetail = "FLOW_CHARGE_DETAIL"
    const val alertHookUrl = "ALERT_HOOK_URL"
    const val typeC37 = "C37"
    const val codeA41 = "a41"
    const val codeA93 = "a93"
    const val codeA158 = "a158"
    const val codeA230 = "a230"
    const val flowChargeDetailDirect = "FLOW_CHARGE_DETAIL_DIRECT"
    const val freeAlertUrl = "FREE_ALERT_URL"
    const val typeC38 = "C38"
    const val codeA42 = "a42"
    const val codeA94 = "a94"
    const val codeA159 = "a159"
    const val codeA231 = "a231"
    const val offlineSolution4g = "OFFLINE_SOLUTION_4G"
    const val customerTicket = "CUSTOMER_TICKET"
    const val typeC39 = "C39"
    const val codeA43 = "a43"
    const val codeA95 = "a95"
    const val codeA160 = "a160"
    const val codeA232 = "a232"
    const val aiSearchGuide = "AI_SEARCH_GUIDE"
    const val customerTicketEntrance = "CUSTOMER_TICKET_ENTRANCE"
    /**
     * The type values switch here from the C series to B1 through B5, then A1 through A3, and C1
     * through C4 come last, so declaration order does not follow the numbering.
     */
    const val typeB1 = "B1"
    const val codeA44 = "a44"
    const val codeA96 = "a96"
    const val codeA161 = "a161"
    const val codeA233 = "a233"
    const val aiService = "AI_SERVICE"
    /**
     * From here some keys are plain val rather than const val. They hold the same kind of String,
     * but callers read them through a getter at run time rather than having them inlined, Java
     * reaches them as calls like CloudUrls.instance.getCloudReceiverLegalRight(), and unlike const
     * values they cannot be used as annotation arguments.
     */
    val cloudReceiverLegalRight = "CLOUD_RECEIVER_LEGAL_RIGHT"
    const val typeB2 = "B2"
    const val codeA45 = "a45"
    const val codeA97 = "a97"
    const val codeA165 = "a165"
    const val codeA234 = "a234"
    const val aiServiceOrder = "AI_SERVICE_ORDER"
    val cloudVideoAlertServer = "CLOUD_VIDEO_ALERT_SERVER"
    const val typeB3 = "B3"
    const val codeA46 = "a46"
    const val codeA98 = "a98"
    const val codeA166 = "a166"
    const val codeA235 = "a235"
    const val lottery = "LOTTERY"
    val cloudMenu = "CLOUD_MENU"
    const val typeB4 = "B4"
    const val codeA47 = "a47"
    const val codeA99 = "a99"
    const val codeA167 = "a167"
    const val codeA236 = "a236"
    const val adFreeService = "AD_FREE_SERVICE"
    val shareQrCode = "SHARE_QR_CODE"
    const val typeB5 = "B5"
    const val codeA48 = "a48"
    const val codeA100 = "a100"
    const val codeA168 = "a168"
    const val codeA237 = "a237"
    const val aiCredits = "AI_CREDITS"
    val shareVideo = "SHARE_VIDEO"
    const val typeA1 = "A1"
    const val codeA49 = "a49"
    const val codeA101 = "a101"
    const val codeA169 = "a169"
    const val codeA238 = "a238"
    const val myReward = "MY_REWARD"
    val sdCardStatus = "SD_CARD_STATUS"
    const val typeA2 = "A2"
    const val codeA50 = "a50"
    const val codeA102 = "a102"
    const val codeA170 = "a170"
    const val codeA239 = "a239"
    const val cloudPlansBuy = "CLOUD_PLANS_BUY"
    val deviceShareActivity = "DEVICE_SHARE_ACTIVITY"
    const val typeA3 = "A3"
    const val codeA51 = "a51"
    const val codeA103 = "a103"
    const val codeA171 = "a171"
    const val codeA240 = "a240"
    const val aiCreditsBuy = "AI_CREDITS_BUY"
    /**
     * The stored value is GET_SENIOR_ALERT, which carries a prefix that the field name seniorAlert
     * lacks.
     */
    val seniorAlert = "GET_SENIOR_ALERT"
    /**
     * From codeA0 until the C1 run, the code runs have no type constant at all; a0 is the lowest
     * code number declared in the object.
     */
    const val codeA0 = "a0"
    const val codeA52 = "a52"
    const val codeA105 = "a105"
    const val codeA172 = "a172"
    const val codeA241 = "a241"
    const val lucky4g = "LUCKY_4G"
    val cloudBuyBvaAlert = "CLOUD_BUY_BVA_ALERT"
    const val codeA1 = "a1"
    const val codeA53 = "a53"
    const val codeA106 = "a106"
    const val codeA173 = "a173"
    const val codeA242 = "a242"
    const val cloudVipBuy = "CLOUD_VIP_BUY"
    val cloudBvaAlertBenefits = "CLOUD_BVA_ALERT_BENEFITS"
    const val codeA2 = "a2"
    const val codeA54 = "a54"
    const val codeA107 = "a107"
    const val codeA183 = "a183"
    const val codeA243 = "a243"
    const val cloudVipManage = "CLOUD_VIP_MANAGE"
    val cloudPayUpgrade = "CLOUD_PAY_UPGRADE"
    const val codeA3 = "a3"
    const val codeA55 = "a55"
    const val codeA108 = "a108"
    const val codeA184 = "a184"
    const val codeA251 = "a251"
    const val cloudVipBind = "CLOUD_VIP_BIND"
    const val cloudPaymentFailed = "CLOUD_PAYMENT_FAILED"
    const val codeA4 = "a4"
    const val codeA56 = "a56"
    const val codeA118 = "a118"
    const val codeA185 = "a185"
    const val codeA252 = "a252"
    const val cloudVipDevice = "CLOUD_VIP_DEVICE"
    /**
     * C1 to C4 are declared after the higher-numbered C types, and each is followed by five codes.
     */
    const val typeC1 = "C1"
    const val codeA5 = "a5"
    const val codeA57 = "a57"
    const val codeA119 = "a119"
    const val codeA174 = "a174"
    const val codeA253 = "a253"
    const val cloudVipGuide = "CLOUD_VIP_GUIDE"
    const val typeC2 = "C2"
    const val codeA6 = "a6"
    const val codeA58 = "a58"
    const val codeA120 = "a120"
    const val codeA175 = "a175"
    const val codeA254 = "a254"
    const val recommendSkuPay = "RECOMMEND_SKU_PAY"
    const val typeC3 = "C3"
    const val codeA7 = "a7"
    const val codeA59 = "a59"
    const val codeA121 = "a121"
    const val codeA176 = "a176"
    const val codeA256 = "a256"
    const val mainAi = "MAIN_AI"
    const val typeC4 = "C4"
    const val codeA8 = "a8"
    const val codeA60 = "a60"
    const val codeA122 = "a122"
    const val codeA177 = "a177"
    const val codeA257 = "a257"
    /**
     * All remaining keys are plain val or var, so none of them is inlined into callers; each read
     * goes through the shared object.
     */
    val cloudBuyNewPersonUrl = "CLOUD_BUY_NEW_PERSON_URL"
    val cloudBuyOldPersonUrl = "CLOUD_BUY_OLD_PERSON_URL"
    val cloudBuyOldPersonUrl2 = "CLOUD_BUY_OLD_PERSON_URL2"
    val paymentWaiting = "PAYMENT_WAITING"
    val cloudHost = "CLOUD_HOST"
    val cloudBuyUrl = "CLOUD_BUY_URL"
    val cloudBuyForeverUrl = "CLOUD_BUY_FOREVER_URL"
    val cloudOrdersUrl = "CLOUD_ORDERS_URL"
    val cloudOrderDetailUrl = "CLOUD_ORDER_DETAIL_URL"
    val cloudActivateUrl = "CLOUD_ACTIVATE_URL"
    val cloudPendingFaq = "CLOUD_PENDING_FAQ"
    val cloudServiceList = "CLOUD_SERVICE_LIST"
    val freeFallBuy = "FREE_FALL_BUY"
    val cloudFaq = "CLOUD_FAQ"
    val cloudIpcBuy = "CLOUD_IPC_BUY"
    val feedback = "FEEDBACK"
    val ipcInviteFriends = "IPC_INVITE_FRIENDS"
    val smartBabyCare = "SMART_BABY_CARE"
    val cloudIntroUrl = "CLOUD_INTRO_URL"
    val e911BuyUrl = "E911_BUY_URL"
    val e911Faq = "E911_FAQ"
    val e911Disconnect = "E911_DISCONNECT"
    val cloudRenew = "CLOUD_RENEW"
    val cloudRenewForRepurchase = "CLOUD_RENEW_FOR_REPURCHASE"
    val cloudAutoRenew = "CLOUD_AUTO_RENEW"
    val cloudBuyBabyService = "CLOUD_BUY_BABY_SERVICE"
    val cloudBuyBabyServiceNew = "CLOUD_BUY_BABY_SERVICE_NEW"
    val cloudBuyBabyServiceHelp = "CLOUD_BUY_BABY_SERVICE_HELP"
    val cloudBuyUrlNew = "CLOUD_BUY_URL_NEW"
    val cloudManager = "CLOUD_MANAGER"
    val cloud4gService = "CLOUD_4G_SERVICE"
    /**
     * These three keys are var, so any code may assign them a new string; because the object is
     * one shared instance, every later read in the process sees that string instead of the one
     * written here.
     */
    var cloudBuyNewYear = "CLOUD_BUY_NEW_YEAR"
    var cloudBuyNewYear2 = "CLOUD_BUY_NEW_YEAR2"
    var cloudGuideNotice = "CLOUD_GUIDE_NOTICE"
    val cloudBindDevice = "CLOUD_BIND_DEVICE"
    val cloudBindDeviceLa = "CLOUD_BIND_DEVICE_LA"
    val cloudWillExpire = "CLOUD_WILL_EXPIRE"
    val unPayOrderUrl = "UN_PAY_ORDER_URL"
    val cloudActivityMay = "CLOUD_ACTIVITY_MAY"
    val cloudSdCard = "CLOUD_SD_CARD"
    val cloudSdCardIntroduce = "CLOUD_SD_CARD_INTRODUCE"
    /**
     * An object's property initializers run top to bottom when the object is first used, so
     * mainAppType, declared below, takes this value as long as homeApp stays above it; since
     * homeApp is a val, the two stay equal.
     */
    val homeApp = "yihome"
    val brandApp = "kami"
    /**
     * neutral and the option values below it are var and can change at run time. cloudPathPrefix
     * holds its own copy of the same text as neutral, so reassigning neutral leaves
     * cloudPathPrefix unchanged. neutralOption3 and neutralOption9 hold digit strings, not Ints.
     */
    var neutral = "neutral"
    var neutralOption3 = "3"
    var neutralSmart = "neutral_smart"
    var neutralOption9 = "9"
    val lifeApp = "yilife"
    /**
     * The host types the charge-code screens branch on: the main app (homeApp) opens the confirm
     * screen by its route. No host of this build shows cloud management in Flutter, so no
     * platform matches flutterAppType.
     */
    val mainAppType = homeApp
    val flutterAppType = ""
    /**
     * Unlike the neutral variants above it, neutralApe is a val, so it keeps the value written
     * here for the life of the process.
     */
    val neutralApe = "neutral_ape"
    /**
     * The ARouter group that holds the cloud "my" pages (/cloud/my and /cloud_china/my) for every
     * host, as the route tables register them.
     */
    val cloudPathPrefix = "neutral"
    /**
     * The last keys hold upper-snake values that match their names and, like the other non-const
     * keys, are read through getters on the shared object.
     */
    val taskUrl = "TASK_URL"
    val securityBuyUrl = "SECURITY_BUY_URL"
    val securityDirectBuyUrl = "SECURITY_DIRECT_BUY_URL"
    val securityManagePlan = "SECURITY_MANAGE_PLAN"
}
