/*
 * Sends a FormRequest's body through FormEncodedApi as application/x-www-form-urlencoded and turns
 * the response into a String with ResultMapper.ACCESS_TOKEN.
 */
package app.mapper

import api.FormEncodedApi
import app.discussion.nav.ResultMapper
import app.repository3.SingleStringUseCase
import io.reactivex.Single as o_2
import form.FormRequest
import io.reactivex.internal.operators.single.SingleMap as a_2
import java.util.Objects

class FormEncodedRequestSender(val service: FormEncodedApi) : SingleStringUseCase {

    override fun execute(request: FormRequest): o_2<String> {
        val source = service.send(
            request.body,
            "application/x-www-form-urlencoded"
        )
        val mapper = ResultMapper.ACCESS_TOKEN
        // Throws NullPointerException at once if send returned null; SingleMap then maps the
        // emitted value and passes any error through unmapped.
        Objects.requireNonNull(source)
        return a_2(source, mapper) as o_2<String>
    }

}
