/*
 * Bare holder of a company code and name as public fields, with no accessors.
 */
package dranonor.travel.passenger.data.entity;

public class CompanyInfo {
    public String code;

    public String name;
}
