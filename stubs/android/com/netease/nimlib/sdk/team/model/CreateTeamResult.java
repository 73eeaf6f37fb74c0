// Stand-in for the NIM SDK's CreateTeamResult (not served).
package com.netease.nimlib.sdk.team.model;

public class CreateTeamResult {
}
