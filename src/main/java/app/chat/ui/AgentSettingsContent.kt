/*
 * Draws one fixed piece of Compose content, chosen by the caseIndex given at construction, using
 * colors for every text and icon tint. Calling invoke from inside a button or list item emits the
 * branch that matches caseIndex. Most branches emit a single Text. Others emit a Column, a Box, a
 * Spacer with text, or an Icon with text. The result is always Unit.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.backdrop.AstroColors
import font.resolve.k_2
import n0.h0_2
import o1.b_2

// Content of one button or list item, chosen by caseIndex.
class AgentSettingsContent(
    private val colors: AstroColors,
    private val caseIndex: Int
) {
    // scope is the receiver of the hosting button or list item; no case uses it.
    @Composable
    operator fun invoke(scope: Any?): Any? {
        // caseIndex never changes for an instance, so every recomposition takes the same branch.
        // Any index outside 0 to 28, including a negative one, falls through to the else spinner.
        when (caseIndex) {
            0 -> Text("加载中…", Modifier.padding(16.dp), color = colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
            // The third positional argument is the color, because Material3 Text takes text,
            // modifier and color in that order.
            1 -> Text("更多智能体即将上架 · 人设包商店建设中", Modifier.padding(horizontal = 16.dp, vertical = 18.dp), colors.textTertiary, style = MaterialTheme.typography.labelSmall)
            2 -> Text("返回登录", color = colors.textSecondary)
            // The Column stacks the two texts, and b_2.u sets their horizontal alignment inside
            // it.
            3 -> Column(horizontalAlignment = b_2.u) {
                Text("添加企业微信", color = colors.accent, fontWeight = k_2.l, style = MaterialTheme.typography.bodyMedium)
                Text("获取 Windows 程序与技术指导", color = colors.textSecondary, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelSmall)
            }
            4 -> Text("先体验 7 天", color = colors.textTertiary)
            5 -> Text("如果刚开通会员，点这里刷新", color = colors.textTertiary, fontSize = 12.sp)
            6 -> Text("会话", style = MaterialTheme.typography.labelSmall, color = colors.accent)
            7 -> Text("取消", color = colors.textSecondary)
            8 -> Text("保存", color = colors.accent)
            // fillMaxWidth makes contentAlignment place the text against the whole width of the
            // parent, not just the text's own width.
            9 -> Box(Modifier.fillMaxWidth().padding(vertical = 48.dp), contentAlignment = b_2.l) {
                Text("还没有添加智能体", color = colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
            }
            10 -> Text("取消", color = colors.textSecondary)
            11 -> Text("确定", color = colors.accent, fontWeight = k_2.m)
            12 -> Text("我的智能体", style = MaterialTheme.typography.labelSmall, color = colors.textTertiary, modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp))
            // Cases 13 and 14 share this layout. They differ only in top padding (40dp here, 120dp
            // there) and in the second line of text.
            13 -> Column(modifier = Modifier.fillMaxWidth().padding(top = 40.dp), horizontalAlignment = b_2.u) {
                Text("还没有智能体", color = colors.textSecondary, style = MaterialTheme.typography.bodyLarge)
                Text("点击上方「添加智能体」去商店看看", Modifier.padding(top = 4.dp), colors.textTertiary, style = MaterialTheme.typography.labelSmall)
            }
            14 -> Column(modifier = Modifier.fillMaxWidth().padding(top = 120.dp), horizontalAlignment = b_2.u) {
                Text("还没有智能体", color = colors.textSecondary, style = MaterialTheme.typography.bodyLarge)
                Text("去通讯录添加一个吧", Modifier.padding(top = 4.dp), colors.textTertiary, style = MaterialTheme.typography.labelSmall)
            }
            15 -> Text("更换头像", color = colors.accent)
            16 -> Text("取消", color = colors.textSecondary)
            17 -> Text("保存", color = colors.accent)
            18 -> Text("取消", color = colors.textSecondary)
            19 -> Text("从记忆导入", color = colors.accent)
            20 -> Text("写一条", color = colors.accent)
            // No container wraps these two children. The caller's layout decides where the 14dp
            // Spacer and the Text go, for example stacked in a Column or side by side in a Row.
            21 -> {
                Spacer(Modifier.height(14.dp))
                Text(
                    "完整插件中心将在后续版本上线，以上为手机安全工具集预览。",
                    color = colors.textTertiary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            22 -> {
                // With a null contentDescription, accessibility services read no label for this
                // icon. Only the Text next to it gives a label.
                Icon(h0_2.n(), null, tint = colors.accent)
                // The 2dp start padding is the only gap between the icon and the label. It applies
                // only when the caller places them side by side.
                Text("新建", color = colors.accent, modifier = Modifier.padding(start = 2.dp))
            }
            23 -> Text("取消", color = colors.textSecondary)
            // Cases 24, 25 and 27 are the only ones tinted with colors.danger.
            24 -> Text("清空", color = colors.danger)
            25 -> Text("删除", color = colors.danger)
            26 -> Text("恢复默认规则", color = colors.accent)
            27 -> Text("清空本地日志", color = colors.danger)
            28 -> {
                // MaterialTheme.typography is read during composition, so labelStyle follows
                // whatever theme surrounds this content.
                val labelStyle = MaterialTheme.typography.labelMedium
                Text("模型库", color = colors.textTertiary, style = labelStyle)
            }
            else -> Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = b_2.l) {
                CircularProgressIndicator(color = colors.accent)
            }
        }
        // Returning Unit as Any? gives the caller a value of the type it expects, even though no
        // branch produces anything.
        return Unit
    }
}
