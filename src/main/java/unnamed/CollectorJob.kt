package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 소스를 찾아 결과를 불러오고 저장한 뒤 holder에 담는다.
 * 소스나 결과가 없으면 null을 반환한다.
 */
fun loadJob(
    request: LoadRequest,
    context: Context,
    holder: ResultHolder
): suspend CoroutineScope.() -> Unit? = job@{
    // A missing source ends the job with null before any load starts.
    val source = Repository.findSource(request.sourceId) ?: return@job null

    val result = Loader.instance.load(
        context,
        source,
        request.option,
        false,
        LoadCallback(request, source, context, 5),
        LoadTask(request, null, 8)
    ) ?: return@job null

    // The result is saved before it goes into holder, so a failing save leaves holder untouched.
    Repository.saveResult(request, result)

    holder.result = result

    Unit
}

/**
 * 하위 노드를 순회하며 활성 상태일 때만 채널로 보내고, 끝나면 채널을 닫는다.
 */
fun collectJob(
    node: TreeNode,
    channel: ItemChannel,
    active: AtomicBoolean
): suspend CoroutineScope.() -> Unit = {
    for (child in node.children(false, false, null)) {
        // Inactive only skips the send; iteration still runs to the end and the channel is then
        // closed.
        if (active.get()) {
            channel.send(child)
        }
    }

    channel.close(null)
}
