/*
 * Turns the popup section of an OperateTouchBean into a NebulaInAppMessageDto. convert fills a
 * builder field by field, using resolveTemplateType to pick a numbered layout style and
 * convertButtons to copy button actions. A missing popup, or any exception during conversion,
 * gives null. The isTopRightCloseIcon extension feeds the style choice.
 */
package nebula.inappmessage.converter

import com.prilelor.bean.OperateTouchBean
import com.prilelor.bean.PopupBean
import com.prilelor.dto.inappmessage.ButtonDto
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto

/**
 * nebula运营后台配置下发的InAppMessage消息转化类
 * 将nebula后台下发的消息统一转化成自己的实体类，并处理一些默认的展示逻辑
 */
object NebulaInAppMessageConverter {
    /**
     * 将PopupBean中的ButtonTouchActions转化为InAppMessage接口的ButtonDto。
     * 若其ButtonTouchActions字段为空，则返回null(标识可以不填写按钮)
     *
     * @param popupBean 弹窗的配置Bean。
     * @return 返回转换后的ButtonDto列表，若ButtonTouchActions字段为空则返回null。
     */
    fun convertButtons(popupBean: PopupBean): List<ButtonDto>? {
        // 尝试从popupBean中获取ButtonTouchActions列表，若成功则继续转换，否则返回null
        popupBean.buttonTouchActions?.let { buttonTouchActions ->
            // 将列表中的每个ButtonTouchAction转换为ButtonDto，然后返回转换后的列表
            val list = mutableListOf<ButtonDto>()
            // map is used only for its side effect of adding to list. Order is kept, and an empty
            // action list yields an empty list, not null.
            buttonTouchActions.map {
                val buttonDto = ButtonDto()
                buttonDto.buttonTitle = it.buttonTitle
                buttonDto.buttonTitleColor = it.buttonTitleColor
                buttonDto.buttonColor = it.buttonColor
                buttonDto.touch = it.touch
                buttonDto.touchTarget = it.touchTarget
                list.add(buttonDto)
            }
            // Returns a read-only copy of the collected buttons.
            return list.toList()
        } ?: return null // 若ButtonTouchActions字段为空，则返回null
    }

    /**
     * An exact, case-sensitive match. A null position counts as false.
     */
    fun PopupBean.isTopRightCloseIcon(): Boolean = this.popupCloseIconPosition == "top_right"


    /**
     * 转化 PopupBean 为 NebulaInAppMessageDto
     * 本方法意在将 Nebula 场景下发的 PopupBean 转化为具体的 NebulaInAppMessageDto。 若没有弹窗配置或有异常则返回空
     *
     * @param config OperateTouchBean 对象，包含运营触控配置信息。
     * @return 返回可空的 NebulaInAppMessageDto 对象，若没有弹窗配置或转化过程中出现异常则返回 null。
     */
    fun convert(config: OperateTouchBean): NebulaInAppMessageDto? {
        try {
            val builder = NebulaInAppMessageDto.Builder()
            // With no popup the let block is skipped and execution falls through to return null.
            config.popup?.let { popupBean ->

                val templateType = NebulaInAppMessageConverter.resolveTemplateType(popupBean)
                builder.withNebulaInAppMessageType(templateType)

                builder.withTitle(popupBean.popupTitle)
                builder.withContent(popupBean.popupContent)
                builder.withImgUrl(popupBean.popupImage)
                builder.withButtons(NebulaInAppMessageConverter.convertButtons(popupBean))

                builder.withBackgroundColor(popupBean.popupBackground)
                builder.withKey(popupBean.key)
                builder.withPopupKey(popupBean.popupKey)
                builder.withTemplateKey(popupBean.popupTemplateType)
                builder.withNebulaMarketingKey(popupBean.marketingKey)
                // The campaign id is taken from marketingKey, with null becoming an empty string.
                // withNebulaMarketingKey above receives the raw, possibly null value.
                builder.withCampaignId(popupBean.marketingKey ?: "")
                builder.withStepId(popupBean.marketingStepId ?: "")
                builder.withPopupKey(popupBean.popupKey)
                // A missing touchAction leaves both touch and touchTarget as empty strings.
                builder.withTouch(popupBean.touchAction?.touch ?: "")
                builder.withTouchTarget(popupBean.touchAction?.touchTarget ?: "")
                builder.withPopupCloseModalDialog(popupBean.popupCloseModalDialog)
                builder.withShowActionControl(popupBean.popupSometime)

                // Converts seconds to milliseconds in Long arithmetic, so 5 seconds becomes 5000L.
                builder.withDelayShow(popupBean.popupStaySeconds * 1000L)
                return builder.build()
            }
        } catch (e: Exception) {
            // Any exception from the getters or the builder is printed, and the method then
            // returns null.
            e.printStackTrace()
        }
        return null
    }

    /**
     * 根据模板类型、按钮数量、排列方向和关闭按钮位置得出弹窗样式编号，无法识别时为 1
     */
    fun resolveTemplateType(popupBean: PopupBean): Int {
        // Worked cases: "image_and_button" with 3 buttons and arrangement "vertical" gives 6. With
        // arrangement null, blank or "horizontal" it gives 5. One button with a "top_right" close
        // icon gives 4. "text_and_background_image" without a top-right icon gives 8. An unknown
        // or null template type gives 1.
        return when (popupBean.popupTemplateType) {
            "image_and_button" -> {
                // 没有按钮配置 → 1；两个及以上按钮按排列方向区分；少于两个按钮按关闭按钮位置区分
                val count = popupBean.buttonTouchActions?.size
                // Only a null list gives 1. An empty list has count 0 and goes to the close-icon
                // branch, giving 3 or 4.
                if (count == null) {
                    1
                } else if (count >= 2) {
                    // A blank arrangement is treated like "horizontal" and gives 5.
                    if (popupBean.arrangement?.isNotBlank() == true && popupBean.arrangement != "horizontal") 6
                    else 5
                } else {
                    if (popupBean.isTopRightCloseIcon()) 4
                    else 3
                }
            }

            "image" -> {
                if (popupBean.isTopRightCloseIcon()) 2
                else 1
            }

            "text_and_background_image" ->
                if (popupBean.isTopRightCloseIcon()) 7
                else 8

            else -> 1
        }
    }
}
