#!/usr/bin/env python3
"""Copy (hard-link) the app's sources into the folder that the compilers read, less the files on the
exclusion list (scripts/excluded-sources.txt, paths under src/main/java, '#' starts a comment).
Prints how many of the first commit's files are compiled and how many are left out.
usage: select_sources.py BASEDIR OUT_DIR [LIST]
"""
import os, shutil, subprocess, sys

base, out = sys.argv[1], sys.argv[2]
src = os.path.join(base, "src", "main", "java")
excluded = set()
listed = sys.argv[3] if len(sys.argv) > 3 else os.path.join(base, "scripts", "excluded-sources.txt")
for line in open(listed, encoding="utf-8"):
    line = line.split("#", 1)[0].strip()
    if line:
        excluded.add(line)
shutil.rmtree(out, ignore_errors=True)
kept = 0
missing = set(excluded)
for root, _, names in os.walk(src):
    for n in names:
        rel = os.path.relpath(os.path.join(root, n), src)
        if rel in excluded:
            missing.discard(rel)
            continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        try:
            os.link(os.path.join(root, n), dst)
        except OSError:
            shutil.copy2(os.path.join(root, n), dst)
        kept += 1
def first_commit_files():
    try:
        root = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], cwd=base, capture_output=True,
                              text=True, check=True).stdout.split()[-1]
        names = subprocess.run(["git", "ls-tree", "-r", "--name-only", root, "src/main/java"], cwd=base,
                               capture_output=True, text=True, check=True).stdout.split("\n")
        return {os.path.relpath(n, "src/main/java") for n in names if n}
    except (subprocess.CalledProcessError, IndexError, OSError):
        return None


first = first_commit_files()
if first is not None:
    compiled = sum(1 for root, _, names in os.walk(out) for n in names
                   if os.path.relpath(os.path.join(root, n), out) in first)
    print(f"select-sources: first commit's files: {compiled} compiled, {len(first) - compiled} left out")
for rel in sorted(missing):
    print(f"select-sources: listed but not in the tree: {rel}")
print(f"select-sources: compiling {kept} files of src/main/java, {len(excluded) - len(missing)} left out "
      f"(scripts/excluded-sources.txt)")
