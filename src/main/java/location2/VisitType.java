/*
 * Three kinds of visit, sample, spray and survey, with no extra data.
 */
package location2;

public enum VisitType {
    SAMPLE,
    SPRAY,
    SURVEY;
}
