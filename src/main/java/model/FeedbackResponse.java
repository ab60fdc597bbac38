/*
 * Plain mutable holder filled from the backend's reply to posted feedback.
 */
package model;

/**
 * The backend's answer to posted feedback: a message for the user.
 */
public class FeedbackResponse {
    public String message;
}
