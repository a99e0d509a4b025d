/*
 * Picks one fixed label by the constructor's index and draws it inside a composable lambda, run
 * with the caller's composer.
 */
package app.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// Button labels and section headers for the settings screens, picked by caseIndex.
internal class VoiceCloneActionLambda(private val caseIndex: Int) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        // The lambda only captures caseIndex, so the label is chosen each time it runs.
        val label: @Composable () -> Unit = {
        when (caseIndex) {
            0 -> Text("删除")
            1 -> Text("取消")
            2 -> Text("保存")
            3 -> Text("取消")
            4 -> Text("−")
            5 -> Text("取消")
            6 -> Text("+")
            7 -> Text("完成")
            8 -> showCaption("声音与外观")
            9 -> Text("完成")
            10 -> Text("完成")
            11 -> showCaption("数据与隐私")
            12 -> showCaption("更多")
            13 -> Text("确认恢复")
            14 -> Text("取消")
            15 -> Text("从相册选择")
            16 -> Text("恢复默认")
            17 -> Text("取消")
            18 -> Text("取消")
            19 -> Text("完成")
            20 -> Text("保存")
            21 -> Text("试听")
            22 -> Text("生成龙颜实时专属音色")
            23 -> Text("恢复系统音色")
            24 -> Text("上传音频克隆声音")
            25 -> Text("开始克隆")
            else -> Text("取消")
        }
        }
        @Suppress("UNCHECKED_CAST")
        (label as (Composer, Int) -> Unit).invoke(composer as Composer, (changed as Int) and 1)
        return Unit
    }
}
