/*
 * Shows the answers of a quiz. It subscribes to the stored questions for the quiz_id argument
 * through the view model's quiz use case and rebuilds a list of text views on each emission.
 */
package com.quaderel.app.ui.event.quiz.answer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.quaderel.sephora.R
import injection.FragmentInjector
import quiz.ObserveQuizQuestionsDomainBody
import quiz.QuizQuestionDomainModel
import quizquestion.QuizQuestionViewModel
import viewmodel.ViewModelFactory
import javax.inject.Inject
import io.reactivex.disposables.Disposable

/**
 * The answers of a submitted quiz (QuizAnswerAction): each stored question with the answers the
 * user gave to it.
 */
class QuizAnswerFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first use, after onAttach has injected the factory.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, viewModelFactory)[QuizQuestionViewModel::class.java] }

    private var answersSubscription: Disposable? = null

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_quiz_answer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.apply {
            // The subscription is added to the view model's composite so the view model can
            // dispose it. It is also kept here so the view can let go of it when destroyed.
            val subscription = quizUseCase.applySchedulers(
                quizUseCase.repository.observeQuizQuestions(ObserveQuizQuestionsDomainBody(requireArguments().getInt("quiz_id")))
            ).subscribe({ showAnswers(it) }, { networkLiveData.handleError(it) })
            compositeDisposable.add(subscription)
            answersSubscription = subscription
        }
    }

    override fun onDestroyView() {
        // CompositeDisposable.remove also disposes the subscription, so no emission reaches a
        // destroyed view.
        answersSubscription?.let { viewModel.compositeDisposable.remove(it) }
        answersSubscription = null
        super.onDestroyView()
    }

    /**
     * Returns early when the view is gone. Old rows are cleared, so each emission replaces the
     * whole list. Questions appear in order, each as a bold title followed only by the answers
     * that have a response. Each such line shows the response text or, if that is null, the
     * answer's text. Example: answers A, B and C, with a response only for B, add one line under
     * the question.
     */
    private fun showAnswers(questions: List<QuizQuestionDomainModel>) {
        val container = view?.findViewById<LinearLayout>(R.id.quiz_answer_container) ?: return
        container.removeAllViews()
        questions.sortedBy { it.order }.forEach { question ->
            container.addView(TextView(context).apply { text = question.text; setTypeface(typeface, android.graphics.Typeface.BOLD) })
            question.answersWithResponses.forEach { (answer, response) ->
                if (response != null) container.addView(TextView(context).apply { text = response.text ?: answer.text })
            }
        }
    }
}
