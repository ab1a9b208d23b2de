/*
 * Answers every question of the knowledge quiz, first with one wrong answer and then the right
 * one. It then follows the intent to the certificate screen, checks the applause, and checks that
 * pausing the certificate goes back to MainActivity. Each row of questions_vs_answers_array holds
 * the question at index 0 and the right answer at index 1.
 */
package com.talvotia.muslimkid.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvotia.muslimkid.AppTest;
import com.talvotia.muslimkid.MainActivity;
import com.talvotia.muslimkid.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class KnowledgeQuizTest extends AppTest {

    @Test
    public void rightAnswersLeadThroughEveryQuestionToTheCertificate() throws Exception {
        TestYourKnowledge quiz = open(open(launch(), R.id.games, games.class), R.id.test_your_knowledge_button, TestYourKnowledge.class);
        TextView[] answers = {quiz.answer1_textView, quiz.answer2_textView, quiz.answer3_textView, quiz.answer4_textView};
        String[][] questions = quiz.questions_vs_answers_array;
        for (int q = 0; q < questions.length; q++) {
            String question = questions[q][0];
            // The question is shown with the Arabic question mark added when it does not already
            // end with one; a question that already ends with it is shown unchanged.
            assertEquals(question.endsWith("؟") ? question : question + "؟", quiz.question_textview.getText().toString());
            // The next-question button is hidden until the right answer is chosen.
            assertEquals(View.GONE, quiz.go_to_next_question_button.getVisibility());
            TextView right = null, wrong = null;
            // right is the answer whose text matches the key; wrong ends up as the last answer
            // that does not match, so each question needs at least one wrong option among the
            // four.
            for (TextView answer : answers) {
                if (answer.getText().toString().equals(questions[q][1])) right = answer;
                else wrong = answer;
            }
            // A wrong tap must not advance the question number and must leave the right answer
            // visible.
            wrong.performClick();
            assertEquals(q, quiz.current_question_number);
            assertEquals(View.VISIBLE, right.getVisibility());
            right.performClick();
            // After the right tap only the right answer stays visible and every other answer is
            // GONE.
            for (TextView answer : answers) {
                assertEquals(answer == right ? View.VISIBLE : View.GONE, answer.getVisibility());
            }
            assertEquals(View.VISIBLE, quiz.go_to_next_question_button.getVisibility());
            quiz.go_to_next_question_button.performClick();
        }
        // The final press on the next button starts the certificate activity, captured here as an
        // intent.
        Intent certificate = shadowOf(quiz).getNextStartedActivity();
        assertEquals(TestYourKnowledgeCertificate.class.getName(), certificate.getComponent().getClassName());

        ActivityController<TestYourKnowledgeCertificate> controller =
                Robolectric.buildActivity(TestYourKnowledgeCertificate.class, certificate).setup();
        // The certificate starts the applause sound as soon as it is set up.
        assertTrue(controller.get().mPlayer.isPlaying());
        assertEquals(R.raw.people_clapping_cheering, shadowOf(controller.get().mPlayer).getSourceResId());
        // Pausing the certificate is expected to start MainActivity.
        controller.pause();
        assertEquals(MainActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
